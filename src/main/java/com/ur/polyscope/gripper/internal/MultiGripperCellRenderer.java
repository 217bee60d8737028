/*
 * Shows a selectable gripper in a Swing list by its display name and flags it as an error when it
 * cannot be resolved.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl;
import com.ur.swing.renderers.ElementCellRenderer;

import javax.swing.JLabel;
import javax.swing.JList;

public class MultiGripperCellRenderer implements ElementCellRenderer<SelectableGripperImpl> {

    /**
     * Returns false for null and for every other type, because instanceof is false for null.
     */
    public boolean supportsType(Object value) {
        return value instanceof SelectableGripperImpl;
    }

    @Override
    public void renderElement(JLabel label, JList list, SelectableGripperImpl value) {
        label.setText(value.getDisplayName());
    }

    @Override
    public boolean hasError(SelectableGripperImpl value) {
        return !value.isResolvable();
    }

}
