/*
 * Defers a compound action behind a confirmation dialog: execute only shows the dialog, OK runs
 * the inherited compound execution, and Cancel runs the optional cancel action instead.
 */
package com.ur.polyscope.gripper.internal.gripper.operations;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.common.actions.CompoundAction;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;

public class DialogConfirmationAction extends CompoundAction {

	private final ConfirmationDialogCreator confirmationDialogCreator;
	private final ConfirmationMessage confirmationMessage;
	private final ConfirmationDialogListener confirmationListener;

	public DialogConfirmationAction(final ConfirmationDialogCreator confirmationDialogCreator,
								    final ConfirmationMessage confirmationMessage,
								    final Action onCancelAction){
		this.confirmationDialogCreator = confirmationDialogCreator;
		this.confirmationMessage = confirmationMessage;
		// The listener is built once here and reused on every execute; it calls the superclass
		// execute directly, because calling execute on this object would just reopen the dialog.
		confirmationListener = new ConfirmationDialogListener() {
			@Override
			public void onOkClicked() {
				DialogConfirmationAction.super.execute();
			}

			@Override
			public void onCancelClicked() {
				// A null cancel action is allowed; Cancel then does nothing.
				if (onCancelAction == null) {
					return;
				}
				onCancelAction.execute();
			}
		};
	}

	@Override
	public void execute() {
		confirmationDialogCreator.showConfirmationDialog(confirmationMessage, confirmationListener);
	}

}
