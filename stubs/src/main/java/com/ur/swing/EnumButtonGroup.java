// Stand-in for the host's EnumButtonGroup: a ButtonGroup whose buttons are looked up by enum value.
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Keeps one button per enum value, and at most one of them selected.
 */
public class EnumButtonGroup<E extends Enum<E>> {
    private final ButtonGroup group = new ButtonGroup();
    private final Map<E, AbstractButton> buttons;

    public EnumButtonGroup(Class<E> type) {
        buttons = new EnumMap<>(type);
    }

    /** Adds the button for a value; a button added earlier for that value leaves the group. */
    public void add(E value, AbstractButton button) {
        AbstractButton previous = buttons.put(value, button);
        if (previous != null) {
            group.remove(previous);
        }
        group.add(button);
    }

    /** Selects no button. */
    public void clearSelection() {
        group.clearSelection();
    }

    /** Selects the button added for the value (no action is fired); throws if there is none. */
    public void select(E value) {
        AbstractButton button = buttons.get(value);
        if (button == null) {
            throw new IllegalArgumentException("No button for " + value);
        }
        group.setSelected(button.getModel(), true);
    }

    /** The button added for the value, or null. */
    public AbstractButton get(E value) {
        return buttons.get(value);
    }
}
