// Stand-in for the host's OnOffSwitch: a toggle button drawn as an on/off switch.
package com.ur.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A JToggleButton whose selected state is "on". Unless an icon is set (directly or by an action),
 * it shows a small switch icon that follows the selected state.
 */
public class OnOffSwitch extends JToggleButton {
    private static final long serialVersionUID = 1L;
    private static final Icon SWITCH_ICON = new SwitchIcon();

    public OnOffSwitch() {
        setBorderPainted(false);
        setContentAreaFilled(false);
    }

    @Override
    public Icon getIcon() {
        Icon icon = super.getIcon();
        return icon != null ? icon : SWITCH_ICON;
    }

    /** Track with a knob on the left (off) or on the right (on). */
    private static final class SwitchIcon implements Icon {
        private static final int WIDTH = 36;
        private static final int HEIGHT = 18;

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean on = c instanceof AbstractButton && ((AbstractButton) c).isSelected();
            boolean enabled = c == null || c.isEnabled();
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                Color track = on ? new Color(0x2F7BD1) : new Color(0xB0B0B0);
                g2.setColor(enabled ? track : track.brighter());
                g2.fillRoundRect(x, y, WIDTH, HEIGHT, HEIGHT, HEIGHT);
                int knob = HEIGHT - 4;
                int knobX = on ? x + WIDTH - knob - 2 : x + 2;
                g2.setColor(Color.WHITE);
                g2.fillOval(knobX, y + 2, knob, knob);
            } finally {
                g2.dispose();
            }
        }

        @Override
        public int getIconWidth() {
            return WIDTH;
        }

        @Override
        public int getIconHeight() {
            return HEIGHT;
        }
    }
}
