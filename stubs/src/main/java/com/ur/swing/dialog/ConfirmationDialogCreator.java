// Stand-in for the host's ConfirmationDialogCreator: asks the operator to confirm and reports the answer.
package com.ur.swing.dialog;

public interface ConfirmationDialogCreator {

    /** Shows the message and calls onOkClicked or onCancelClicked on the listener. */
    void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener);
}
