// Host stand-in: a ConfirmationDialogCreator showing an OK/Cancel JOptionPane, or answering OK when headless.
package com.ur.swing.dialog;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * With a display, asks through a modal option dialog (closing it counts as Cancel). Headless, it
 * answers OK, as a person who confirms would.
 */
public class ConfirmationDialogCreatorImpl implements ConfirmationDialogCreator {

    @Override
    public void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener) {
        boolean ok = GraphicsEnvironment.isHeadless() || ask(message);
        if (ok) {
            listener.onOkClicked();
        } else {
            listener.onCancelClicked();
        }
    }

    private static boolean ask(ConfirmationMessage message) {
        Object[] options = {message.getOkText(), message.getCancelText()};
        int choice = JOptionPane.showOptionDialog(null, message.getMessage(), message.getTitle(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        return choice == 0;
    }
}
