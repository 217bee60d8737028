// Host stand-in: a WidgetFactory making plain Swing widgets, named after their action's "InternalName".
package com.ur.swing;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

public class WidgetFactoryImpl implements WidgetFactory {
    /** The action key whose value names a button created for the action. */
    public static final String INTERNAL_NAME = "InternalName";

    @Override
    public JButton createButton(Action action) {
        return named(new JButton(action), action);
    }

    @Override
    public ComboBox createComboBox() {
        return new ComboBox();
    }

    @Override
    public JLabel createLabel(String text) {
        return new JLabel(text);
    }

    /** A horizontal line in the colour. */
    @Override
    public JComponent createSeparator(Color color) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setForeground(color);
        return separator;
    }

    @Override
    public JRadioButton createRadioButton(Action action) {
        return named(new JRadioButton(action), action);
    }

    @Override
    public <T> NumberField<T> createNumberField(ActionListener listener, ValueConverter<String, T> converter) {
        NumberField<T> field = new NumberField<>(converter);
        if (listener != null) {
            field.addActionListener(listener);
        }
        return field;
    }

    private static <B extends AbstractButton> B named(B button, Action action) {
        Object name = action == null ? null : action.getValue(INTERNAL_NAME);
        if (name != null) {
            button.setName(name.toString());
        }
        return button;
    }
}
