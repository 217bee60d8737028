// Stand-in for the host's ProgramRootNode: the root of a program tree that owns its tree model and shared components.
package com.ur.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

/**
 * The root of the program tree. It owns the tree model that the nodes below it use, and components the tree's
 * users share, such as the {@link ProgramSelectionModel} (present from the start).
 */
public class ProgramRootNode extends AbstractProgramNode {

    private static final long serialVersionUID = 1L;

    private final transient DefaultTreeModel treeModel = new DefaultTreeModel(this);
    private final transient Map<Class<?>, Object> components = new HashMap<>();

    public ProgramRootNode() {
        super(new ProgramNodeTypeImpl(true, false));
        components.put(ProgramSelectionModel.class, new ProgramSelectionModel());
    }

    /** The component registered for the type, or null. */
    public Object getComponent(Class<?> type) {
        return components.get(type);
    }

    /** The tree model over this root. */
    public DefaultTreeModel getTreeModel() {
        return treeModel;
    }

    /** The root is not visited itself. */
    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
    }

    @Override
    public String toString() {
        return "Robot Program";
    }
}
