/*
 * Program node for the success branch under an outcome parent. It writes an if block on the
 * parent's success condition, then its label, the parent's success script, its children and a
 * break. It serves as both its own proxy and its own real node.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.polyscope.program.nodes.NodeTemplate;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

public class SuccessNode extends OutcomeNode implements ProgramNodeProxy<SuccessNode>, NodeTemplate, GripperSuccessNode {

    public SuccessNode() {
        super(new ProgramNodeTypeImpl(false, false));
    }

    @Override
    public SuccessNode getRealProgramNode() {
        return this;
    }

    /**
     * Left empty because this node is its own real node, so there is nothing to store.
     */
    @Override
    public void setRealProgramNode(SuccessNode successNode) {

    }

    @Override
    public SuccessNode createRealNode() {
        return this;
    }

    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        OutcomeParent gripNode = this.getParentGripNode();
        // Without an OutcomeParent above it, nothing is written and the writer is returned
        // unchanged.
        if(gripNode == null) {
            return writer;
        }
        writer.ifCondition(gripNode.getSuccessCondition());

        writer.writeProgramLabel(this);
        this.getParentGripNode().generateOnSuccessScriptCode(writer);
        writer.writeChildren(this.children);
        writer.insertBreak();
        writer.end();
        return writer;
    }

    public void doVisit(int index, int depth, ProgramNodeVisitor programNodeVisitor) {

    }

    @Override
    public String toString() {
        return "{Success}";
    }

}
