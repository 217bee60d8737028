// Host stand-in: a URFontFactory deriving fonts from the default label font.
package com.ur.swing;

import java.awt.Font;
import java.util.Objects;

import javax.swing.UIManager;

public class URFontFactoryImpl implements URFontFactory {
    /** Main headings are this many times the base size. */
    public static final float MAIN_HEADING_SCALE = 1.5f;

    private final Font base;

    /** Derives from the look and feel's label font (12 pt Dialog when there is none). */
    public URFontFactoryImpl() {
        this(defaultFont());
    }

    public URFontFactoryImpl(Font base) {
        this.base = Objects.requireNonNull(base, "base");
    }

    @Override
    public Font getRelativeFont(Style style, Size size) {
        int awtStyle;
        switch (style) {
            case BOLD:
                awtStyle = Font.BOLD;
                break;
            default:
                throw new IllegalArgumentException("Unknown style " + style);
        }
        float points;
        switch (size) {
            case MAIN_HEADING_SIZE:
                points = Math.round(base.getSize2D() * MAIN_HEADING_SCALE);
                break;
            default:
                throw new IllegalArgumentException("Unknown size " + size);
        }
        return base.deriveFont(awtStyle, points);
    }

    private static Font defaultFont() {
        Font font = UIManager.getFont("Label.font");
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }
}
