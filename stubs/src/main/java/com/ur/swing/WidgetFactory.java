// Stand-in for the host's WidgetFactory: creates the host's Swing widgets.
package com.ur.swing;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

public interface WidgetFactory {

    JButton createButton(Action action);

    ComboBox createComboBox();

    JLabel createLabel(String text);

    JComponent createSeparator(Color color);

    JRadioButton createRadioButton(Action action);

    /** A number field showing values through the converter; the listener hears each commit. */
    <T> NumberField<T> createNumberField(ActionListener listener, ValueConverter<String, T> converter);
}
