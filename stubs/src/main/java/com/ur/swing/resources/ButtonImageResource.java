// Stand-in for the host's ButtonImageResource: small add/remove button icons, drawn at run time.
package com.ur.swing.resources;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ButtonImageResource {
    private static final int SIZE = 16;
    private static final Icon ADD = draw(true);
    private static final Icon REMOVE = draw(false);

    private ButtonImageResource() {
    }

    /** A 16x16 plus sign. */
    public static Icon gtkAdd() {
        return ADD;
    }

    /** A 16x16 minus sign. */
    public static Icon gtkRemove() {
        return REMOVE;
    }

    private static Icon draw(boolean plus) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0x3C3C3C));
            g.setStroke(new BasicStroke(3f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            g.drawLine(3, SIZE / 2, SIZE - 3, SIZE / 2);
            if (plus) {
                g.drawLine(SIZE / 2, 3, SIZE / 2, SIZE - 3);
            }
        } finally {
            g.dispose();
        }
        return new ImageIcon(image, plus ? "add" : "remove");
    }
}
