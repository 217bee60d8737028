/*
 * Changes a gripper node's operation and keeps the node's subtree consistent with feedback
 * detection, using cleanSubtree from the base program tree action.
 */
package com.ur.polyscope.gripper.internal.gripper.operations;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.actions.AbstractProgramTreeAction;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.actions.ToggleFeedbackDetectionAction;

/**
 * Set the {@link Operation} of a gripper program node.
 * If feedback detection is not supported for the new operation, the subtree is cleaned.
 */
public class SetOperationAction extends AbstractProgramTreeAction {

	private final GripperProgramNode contribution;
	private final Operation operation;
		
	
	public SetOperationAction(final GripperProgramNode contribution, final Operation operation){
		super(contribution.getRootTreeNode(), contribution.getTreeModificationVeto());
		this.contribution = contribution;
		this.operation = operation;
	}

	@Override
	public void execute() {
		// Captured before the change, so support under the old operation can be compared with
		// support under the new one.
		Operation fromOperation = contribution.getOperation();
		contribution.setOperation(operation);

		if (contribution.isFeedbackDetectionSupported(operation)) {
			// Example: detection is enabled, the new operation supports it and the old one did
			// not, so the subtree is cleaned and then ToggleFeedbackDetectionAction runs with
			// true. If the old operation also supported detection, the subtree is kept as it is.
			if (contribution.isFeedbackDetectionEnabled() ) {
				if(!contribution.isFeedbackDetectionSupported(fromOperation)) {
					cleanSubtree();
					ToggleFeedbackDetectionAction enableDetection =	new ToggleFeedbackDetectionAction(contribution, true);
					enableDetection.execute();
				}
			}
			else {
				cleanSubtree();
			}
		} else {
			cleanSubtree();
		}
	}
}
