/*
 * Base for the success and timeout program nodes, giving them the enclosing node's OutcomeParent
 * contribution, which supplies the conditions and code they generate.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.util.Optional;

import javax.swing.tree.TreeNode;

public abstract class OutcomeNode extends AbstractProgramNode {

    public OutcomeNode(ProgramNodeType type) {
        super(type);
    }

    public OutcomeParent getParentGripNode() {
        TreeNode parent = this.getParent();
        // Returns null when the parent is not a contribution provider or has no OutcomeParent
        // contribution, so callers must null-check.
        if(parent instanceof ProgramNodeContributionProvider) {
            Optional<OutcomeParent> contribution = ((ProgramNodeContributionProvider)parent).getContributionAs(OutcomeParent.class);
            if(contribution.isPresent())
                return contribution.get();
            
        }
        return null;
    }
}
