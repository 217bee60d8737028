// Stand-in for the host's URFontFactory: gives fonts derived from the UI font by style and size.
package com.ur.swing;

import java.awt.Font;

public interface URFontFactory {

    /** A font in the given style and size, relative to the host's base font. */
    Font getRelativeFont(Style style, Size size);

    enum Style {
        BOLD
    }

    enum Size {
        MAIN_HEADING_SIZE
    }
}
