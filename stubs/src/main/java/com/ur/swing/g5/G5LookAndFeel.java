// Stand-in for the host's G5LookAndFeel: the G5 colour used between cards (separators).
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
    /** Light grey for lines between the cards of a screen. */
    public static final Color BETWEEN_CARD_COLOR = new Color(0xD5D9DE);

    private G5LookAndFeel() {
    }
}
