/*
 * Switches feedback detection on a gripper program node and reshapes the node's subtree to match.
 * The flag is stored on the node first. Enabling then appends a success node and a timeout node,
 * with a placeholder inserted into the timeout node. Disabling removes the direct children through
 * cleanSubtree under the veto. The root and the veto are taken from the node at construction.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;

public class ToggleFeedbackDetectionAction extends AbstractProgramTreeAction {
    private final GripperProgramNode contribution;
    private final boolean enabled;

    public ToggleFeedbackDetectionAction(GripperProgramNode contribution, boolean enabled) {
        super(contribution.getRootTreeNode(), contribution.getTreeModificationVeto());
        this.contribution = contribution;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        contribution.setFeedbackDetectionEnabled(enabled);

        if (enabled) {
            createFeedbackSubtree(treeNode);
        } else {
            cleanSubtree();
        }
    }

    /**
     * Unlike cleanSubtree, this does not raise the veto. A TreeStructureException is wrapped in
     * IllegalStateException, and no rollback is done here, so a success node added before a
     * failure stays in the tree.
     */
    private void createFeedbackSubtree(TreeNode treeNode) {
        final PlaceholderOperationService placeholder = contribution.getPlaceholderOperationService();
        try {
            final SuccessNode successNode = new SuccessNode();
            treeNode.addChild(successNode);

            final TimeoutNode timeoutNode = new TimeoutNode();
            treeNode.addChild(timeoutNode);
            placeholder.insertPlaceholderNodeToGivenNode(timeoutNode);

        } catch (TreeStructureException e) {
            throw new IllegalStateException("Can't create feedback subtree", e);
        }
    }

}
