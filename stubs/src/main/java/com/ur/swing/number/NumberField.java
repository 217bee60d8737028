// Stand-in for the host's NumberField: a text field showing a model value through a converter, with validation.
package com.ur.swing.number;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

/**
 * Shows {@code converter.fromModel(value)}, formatted with the field's format (by default the
 * converter's). Editing is committed by Enter or by leaving the field with changed text: the text is
 * then validated through the validation strategies and, when valid, the action listeners are told.
 * Invalid text gets a red border and its error message as tooltip.
 */
public class NumberField<T> extends JTextField {
    private static final long serialVersionUID = 1L;
    private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED, 2);

    private final transient ValueConverter<String, T> converter;
    private final transient List<ValidationStrategy> strategies = new ArrayList<>();
    private final Border normalBorder;
    private Format format;
    private Mode mode = Mode.Standard;
    private int unitWidth;
    private transient T value;
    private String committedText = "";
    private boolean settingValue;

    public NumberField(ValueConverter<String, T> converter) {
        this.converter = Objects.requireNonNull(converter, "converter");
        this.normalBorder = getBorder();
        if (getDocument() instanceof AbstractDocument) {
            ((AbstractDocument) getDocument()).setDocumentFilter(new ModeFilter());
        }
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary() && !getText().equals(committedText)) {
                    postActionEvent();
                }
            }
        });
    }

    /** Shows the value (an empty field for null) and clears any error mark. No listener is told. */
    public void setValue(T value) {
        this.value = value;
        settingValue = true;
        try {
            setText(display(value));
        } finally {
            settingValue = false;
        }
        committedText = getText();
        markValid();
    }

    /**
     * The model value of the text ({@code converter.fromGui} of the trimmed text, a decimal comma
     * read as a point).
     *
     * @throws NumberFormatException when the converter cannot read the text
     */
    public T getValue() {
        return converter.fromGui(getText().trim().replace(',', '.'));
    }

    /** Shows numbers with this format from now on. */
    public void setFormat(DecimalFormat format) {
        boolean showingValue = getText().equals(committedText);
        this.format = format;
        if (showingValue && value != null) {
            setValue(value);
        }
    }

    /** Replaces the strategies the text is validated with (all must accept it). */
    public void setErrorValidationStrategy(ValidationStrategy... strategies) {
        this.strategies.clear();
        if (strategies != null) {
            this.strategies.addAll(Arrays.asList(strategies));
        }
    }

    /** Validates the text now and marks the field accordingly. */
    public void forceValidation() {
        validateText();
    }

    /** In {@link Mode#PositiveNumbers} a minus sign cannot be typed. */
    public void setMode(Mode mode) {
        this.mode = Objects.requireNonNull(mode, "mode");
    }

    /** Width kept free beside the number for its unit; added to the preferred width. */
    public void setUnitWidth(int width) {
        this.unitWidth = Math.max(0, width);
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (!isPreferredSizeSet()) {
            size.width += unitWidth;
        }
        return size;
    }

    /** A commit: validates, and tells the listeners only when the text is valid. */
    @Override
    protected void fireActionPerformed() {
        committedText = getText();
        if (validateText()) {
            super.fireActionPerformed();
        }
    }

    private boolean validateText() {
        String text = getText();
        for (ValidationStrategy strategy : strategies) {
            if (!strategy.isValid(text)) {
                setBorder(ERROR_BORDER);
                setToolTipText(strategy.getErrorMessage(text));
                return false;
            }
        }
        markValid();
        return true;
    }

    private void markValid() {
        setBorder(normalBorder);
        setToolTipText(null);
    }

    private String display(T shown) {
        if (shown == null) {
            return "";
        }
        String text = converter.fromModel(shown);
        Format shownFormat = format != null ? format : converter.getFormat();
        if (text == null || shownFormat == null) {
            return text == null ? "" : text;
        }
        try {
            return shownFormat.format(Double.valueOf(text.trim().replace(',', '.')));
        } catch (IllegalArgumentException e) {
            // not a number the format can show (NumberFormatException included): show it as given
            return text;
        }
    }

    /** Drops minus signs typed in PositiveNumbers mode. */
    private final class ModeFilter extends DocumentFilter {
        @Override
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                throws BadLocationException {
            super.insertString(fb, offset, filter(text), attr);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            super.replace(fb, offset, length, filter(text), attrs);
        }

        private String filter(String text) {
            if (text == null || settingValue || mode != Mode.PositiveNumbers) {
                return text;
            }
            return text.replace("-", "");
        }
    }
}
