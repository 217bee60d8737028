// Stand-in for the host's ElementCellRenderer: a list-element renderer the plug-in contributes for its own value types.
package com.ur.swing.renderers;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * The host asks each renderer whether it {@link #supportsType supports} a value, lets that one
 * fill the label, and paints an error style when {@link #hasError} is true.
 */
public interface ElementCellRenderer<T> {

    boolean supportsType(Object value);

    @SuppressWarnings("rawtypes")
    void renderElement(JLabel label, JList list, T value);

    boolean hasError(T value);
}
