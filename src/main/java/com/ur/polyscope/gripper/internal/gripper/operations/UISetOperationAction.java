/*
 * Swing action behind one operation radio button. initialize binds it to an operation and a node
 * provider, and sets its display and internal names from text resources. On a click it builds a
 * UIAction holding a SetOperationAction for the current node. The UIAction runs at once, or, when
 * the change would drop enabled feedback detection, it is wrapped in a DialogConfirmationAction so
 * it runs only after OK. initialize must be called before the action is triggered.
 */
package com.ur.polyscope.gripper.internal.gripper.operations;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.UIAction;
import com.ur.polyscope.gripper.internal.gripper.program.ui.UIInitializeViewAction;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationMessage;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Action;
import javax.swing.JRadioButton;

public final class UISetOperationAction extends AbstractActionDefinition {

	private static final String ACTION_NAME = "RadioButton.ProgramNodeView";
	private final TextResource textResource;
	private final ConfirmationDialogCreator confirmationDialogCreator;
	private Operation operation;
	private String operationName;
	private Provider<GripperProgramNode> contributionProvider;

	@Inject
	public UISetOperationAction(final TextResource textResource, final ConfirmationDialogCreator confirmationDialogCreator){
		this.textResource = textResource;
		this.confirmationDialogCreator = confirmationDialogCreator;
	}

	void initialize(final Operation operation, final Provider<GripperProgramNode> contributionProvider){
		this.operation = operation;
		this.contributionProvider=contributionProvider;
		// Example: for GRIP the name is textResource.grip(), and the internal name appends the
		// ACTION_NAME suffix to it.
		operationName = getOperationName(operation, textResource);
		putValue(Action.NAME, operationName);
		putValue("InternalName", operationName + ACTION_NAME);
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		// The node is fetched on every click, so the change applies to whatever node the provider
		// currently supplies.
		final GripperProgramNode contribution = contributionProvider.get();
		final Operation revertOperation = contribution.getOperation();
		// Clicking the button of the operation already set changes nothing.
		if(operation == revertOperation){
			return;
		}

		final Object source = actionEvent.getSource();
		if(!(source instanceof JRadioButton)){
			return;
		}

		final UIAction action = new UIAction(contribution);
		action.append(new SetOperationAction(contribution, operation));

		if(isRequireConfirmation(contribution, revertOperation, operation)){
			executeWithConfirmation(contribution, revertOperation, action);
		} else {
			action.execute();
		}
	}

	private boolean isRequireConfirmation(GripperProgramNode contribution, final Operation fromOperation, final Operation toOperation) {
		boolean requireConfirmation = false;
		// All four conditions must hold, for example moving from an operation that supports
		// detection, with detection enabled, to one that does not. Starting from UNDEFINED never
		// asks.
		if (contribution.isFeedbackDetectionSupported(fromOperation) &&
			contribution.isFeedbackDetectionEnabled() &&
				fromOperation != Operation.UNDEFINED &&
				!contribution.isFeedbackDetectionSupported(toOperation) ) {
			requireConfirmation = true;
		}
		return requireConfirmation;
	}

	private void executeWithConfirmation(GripperProgramNode contribution, Operation revertOperation, final UIAction action) {
		final String revertOperationName = getOperationName(revertOperation, textResource);
		final ConfirmationMessage confirmationMessage =
				new ConfirmationMessage(textResource.removeTitle(revertOperationName),
										textResource.removeMessage(revertOperationName, operationName),
										textResource.changeAction(),
										textResource.cancel());
		// Cancel runs UIInitializeViewAction for the node in place of the change, which then stays
		// unapplied.
		final DialogConfirmationAction confirmation =
				new DialogConfirmationAction(confirmationDialogCreator, confirmationMessage, new UIInitializeViewAction(contribution));
		// Appended before execute so the change is already part of the compound by the time the
		// dialog can report OK.
		confirmation.append(action);
		confirmation.execute();
	}

	private static String getOperationName(final Operation operation, final TextResource textResource) {
		String name;
		// A null operation fails here with a NullPointerException, and any enum value besides the
		// three cases throws IllegalArgumentException.
		switch (operation) {
			case UNDEFINED:
				name = textResource.undefined();
				break;
			case GRIP:
				name = textResource.grip();
				break;
			case RELEASE:
				name = textResource.release();
				break;
			default:
				throw new IllegalArgumentException("Unsupported operation type:" + operation);
		}
		return name;
	}
}
