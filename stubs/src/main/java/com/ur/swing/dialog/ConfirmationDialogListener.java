// Stand-in for the host's ConfirmationDialogListener: hears which button closed a confirmation dialog.
package com.ur.swing.dialog;

public interface ConfirmationDialogListener {

    void onOkClicked();

    void onCancelClicked();
}
