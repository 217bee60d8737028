// Stand-in for the host's AbstractProgramNode: a node of the Swing program tree that can write its script.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;


import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A program tree node. Its tree model is the one of its {@link ProgramRootNode}, else one made over the
 * node's root. Text changes are passed to the tree model, selections to the root's {@link ProgramSelectionModel}.
 */
public abstract class AbstractProgramNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    private ProgramNodeType programNodeType;
    private transient DefaultTreeModel ownTreeModel;

    /** A node that allows children and needs no placeholder. */
    protected AbstractProgramNode() {
        this(new ProgramNodeTypeImpl(true, false));
    }

    protected AbstractProgramNode(ProgramNodeType programNodeType) {
        this.programNodeType = programNodeType;
    }

    public ProgramNodeType getProgramNodeType() {
        return programNodeType;
    }

    public void setProgramNodeType(ProgramNodeType programNodeType) {
        this.programNodeType = programNodeType;
    }

    /** Makes this node the selected one of its program. */
    public void setSelected() {
        TreeNode root = getRoot();
        if (root instanceof ProgramRootNode) {
            Object selection = ((ProgramRootNode) root).getComponent(ProgramSelectionModel.class);
            if (selection instanceof ProgramSelectionModel) {
                ((ProgramSelectionModel) selection).setCurrentNode(this);
            }
        }
    }

    /** Tells the tree that this node's text must be rendered again. */
    public void textHasChanged() {
        getProgramTreeModel().nodeChanged(this);
    }

    /** The tree model that holds this node. */
    public DefaultTreeModel getProgramTreeModel() {
        TreeNode root = getRoot();
        if (root instanceof ProgramRootNode) {
            return ((ProgramRootNode) root).getTreeModel();
        }
        if (ownTreeModel == null || ownTreeModel.getRoot() != root) {
            ownTreeModel = new DefaultTreeModel(root);
        }
        return ownTreeModel;
    }

    /** Writes this node's script; by default only the script of its children. */
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        if (children != null) {
            writer.writeChildren(children);
        }
        return writer;
    }

    public abstract void doVisit(int index, int depth, ProgramNodeVisitor visitor);
}
