// Stand-in for the host's CardPanel: a panel the host enters with the shown value and exits when leaving it.
package com.ur.swing;

import javax.swing.JPanel;

/**
 * A card of the host's command view. The host calls {@link #enter(Object)} with the node it shows and
 * {@link #exit()} when the card is left.
 */
public class CardPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private Object entered;

    /** Remembers the value the card now shows. */
    public void enter(Object value) {
        entered = value;
    }

    /** Forgets the value entered last and returns it (null if the card was not entered). */
    public Object exit() {
        Object left = entered;
        entered = null;
        return left;
    }
}
