// Host stand-in: the empty placeholder node the host puts where a node must have a child.
package com.ur.polyscope.host;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * Writes no script and holds no children.
 */
public class PlaceholderNode extends AbstractProgramNode {

    private static final long serialVersionUID = 1L;

    public PlaceholderNode() {
        super(new ProgramNodeTypeImpl(false, false));
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        return writer;
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
    }

    @Override
    public String toString() {
        return "<empty>";
    }
}
