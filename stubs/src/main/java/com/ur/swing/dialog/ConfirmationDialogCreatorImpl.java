// Host stand-in: a ConfirmationDialogCreator showing an OK/Cancel JOptionPane, or giving a set answer when headless.
package com.ur.swing.dialog;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * With a display, asks through a modal option dialog (closing it counts as Cancel). Headless, it
 * answers with {@link #setHeadlessAnswer} (OK unless set otherwise), so tests can drive it.
 */
public class ConfirmationDialogCreatorImpl implements ConfirmationDialogCreator {
    private volatile boolean headlessAnswer = true;
    private volatile ConfirmationMessage lastMessage;

    @Override
    public void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener) {
        lastMessage = message;
        boolean ok = GraphicsEnvironment.isHeadless() ? headlessAnswer : ask(message);
        if (ok) {
            listener.onOkClicked();
        } else {
            listener.onCancelClicked();
        }
    }

    /** The answer given when there is no display: true for OK, false for Cancel. */
    public void setHeadlessAnswer(boolean ok) {
        headlessAnswer = ok;
    }

    /** The message of the last dialog asked for, or null. */
    public ConfirmationMessage getLastMessage() {
        return lastMessage;
    }

    private static boolean ask(ConfirmationMessage message) {
        Object[] options = {message.getOkText(), message.getCancelText()};
        int choice = JOptionPane.showOptionDialog(null, message.getMessage(), message.getTitle(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        return choice == 0;
    }
}
