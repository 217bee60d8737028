// Host stand-in: the custom inputs of a driver installation node, built as Swing widgets and kept in the node's DataModel.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.UserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;
import com.ur.urcap.api.contribution.driver.general.userinput.enterableinput.StringUserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.BooleanUserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.ElementResolver;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every input is stored in the DataModel under its id once the operator changes it, and its ValueChangedListener
 * is told the new value. A string input whose error validator rejects its value shows a red border with the
 * validator's message as tooltip, and makes the configuration undefined.
 */
public class DriverUserInputConfiguration implements CustomUserInputConfiguration, Defined, Updatable, DataModelResetable {

    private final DataModel model;
    private final JPanel panel = new JPanel(new BorderLayout(0, 10));
    private final JLabel description = new JLabel();
    private final JPanel grid = new JPanel(new GridBagLayout());
    private final List<Input<?>> inputs = new ArrayList<>();
    private final Set<String> ids = new HashSet<>();
    private int row;

    public DriverUserInputConfiguration(DataModel model) {
        this.model = model;
        description.setName("description");
        description.setVisible(false);
        panel.add(description, BorderLayout.NORTH);
        panel.add(grid, BorderLayout.CENTER);
    }

    /** The panel holding the description and the inputs. */
    public JPanel getPanel() {
        return panel;
    }

    @Override
    public void setDescriptionText(String text) {
        description.setText(text == null ? "" : "<html><body style='width: 500px'>" + escape(text) + "</body></html>");
        description.setVisible(text != null && !text.isEmpty());
    }

    @Override
    public void addText(String label, String text) {
        addRow(label, new JLabel(text), null);
    }

    @Override
    public void addText(String label, Icon icon, String text) {
        addRow(label, new JLabel(text, icon, JLabel.LEADING), null);
    }

    @Override
    public void addFiller() {
        GridBagConstraints c = constraints(0);
        c.gridwidth = 3;
        grid.add(Box.createVerticalStrut(15), c);
        row++;
    }

    @Override
    public UserInput<Integer> registerIntegerInput(String id, String label, String suffix, int defaultValue, int min, int max) {
        return register(new IntegerInput(id, label, suffix, defaultValue, min, max));
    }

    @Override
    public StringUserInput registerStringInput(String id, String label, String defaultValue) {
        return register(new StringInput(id, label, defaultValue));
    }

    @Override
    public BooleanUserInput registerBooleanInput(String id, String label, boolean defaultValue) {
        return register(new BooleanInput(id, label, defaultValue));
    }

    @Override
    public <T> UserInput<T> registerPreselectedComboBoxInput(String id, String label, T preselected, List<T> elements,
            ElementResolver<T> resolver) {
        return register(new ComboInput<>(id, label, preselected, elements, resolver));
    }

    /** Defined when every string input is valid. */
    @Override
    public boolean isDefined() {
        for (Input<?> input : inputs) {
            if (!input.isValid()) {
                return false;
            }
        }
        return true;
    }

    /** Tells the listeners the values that were already stored in the DataModel (e.g. a loaded installation). */
    @Override
    public void update() {
        for (Input<?> input : inputs) {
            if (model.isSet(input.id)) {
                input.notifyListener();
            }
        }
    }

    /** Required when a shown value no longer matches the DataModel. */
    @Override
    public boolean isFinalizeRequired() {
        for (Input<?> input : inputs) {
            if (!Objects.equals(input.current, input.read())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the DataModel's values again and tells the listeners of each value that changed. */
    @Override
    public void finalizeDataModelReset() {
        for (Input<?> input : inputs) {
            if (input.reload()) {
                input.notifyListener();
            }
        }
    }

    private <I extends Input<?>> I register(I input) {
        if (input.id == null || !ids.add(input.id)) {
            throw new IllegalArgumentException("Input id must be unique and not null: " + input.id);
        }
        inputs.add(input);
        input.reload();
        addRow(input.label, input.component(), input.suffix);
        return input;
    }

    private void addRow(String label, JComponent component, String suffix) {
        GridBagConstraints c = constraints(0);
        grid.add(new JLabel(label == null ? "" : label), c);
        c = constraints(1);
        c.fill = GridBagConstraints.HORIZONTAL;
        grid.add(component, c);
        if (suffix != null) {
            grid.add(new JLabel(suffix), constraints(2));
        }
        row++;
        grid.revalidate();
    }

    private GridBagConstraints constraints(int column) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 3, 5);
        return c;
    }

    private static String escape(String text) {
        if (text.startsWith("<html>")) {
            return text.substring(6).replace("</html>", "");
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * One input: reads and writes its value in the DataModel and reports the operator's changes.
     */
    private abstract class Input<T> implements UserInput<T> {
        final String id;
        final String label;
        final String suffix;
        final T defaultValue;
        T current;
        boolean updating;
        ValueChangedListener<T> listener;

        Input(String id, String label, String suffix, T defaultValue) {
            this.id = id;
            this.label = label;
            this.suffix = suffix;
            this.defaultValue = defaultValue;
        }

        /** The value stored in the DataModel, or the default. */
        abstract T read();

        abstract void write(T value);

        abstract void show(T value);

        abstract JComponent component();

        boolean isValid() {
            return true;
        }

        @Override
        public void setValueChangedListener(ValueChangedListener<T> listener) {
            this.listener = listener;
        }

        /** Called by the widget when the operator changed the value. */
        void changedTo(T value) {
            if (updating || Objects.equals(value, current)) {
                return;
            }
            current = value;
            write(value);
            notifyListener();
        }

        void notifyListener() {
            if (listener != null) {
                listener.onValueChanged(current);
            }
        }

        /** Shows the DataModel's value; true when it differs from the one shown before. */
        boolean reload() {
            T value = read();
            boolean changed = !Objects.equals(value, current);
            current = value;
            updating = true;
            try {
                show(value);
            } finally {
                updating = false;
            }
            return changed;
        }
    }

    private final class IntegerInput extends Input<Integer> {
        private final int min;
        private final int max;
        private final JSpinner spinner;

        IntegerInput(String id, String label, String suffix, int defaultValue, int min, int max) {
            super(id, label, suffix, defaultValue);
            if (min > max) {
                throw new IllegalArgumentException("min > max for input " + id);
            }
            this.min = min;
            this.max = max;
            spinner = new JSpinner(new SpinnerNumberModel(clamp(defaultValue), min, max, 1));
            spinner.setName(id);
            spinner.addChangeListener(e -> changedTo((Integer) spinner.getValue()));
        }

        private int clamp(long value) {
            return (int) Math.max(min, Math.min(max, value));
        }

        @Override
        Integer read() {
            String stored = model.get(id, (String) null);
            if (stored != null) {
                try {
                    return clamp(Long.parseLong(stored.trim()));
                } catch (NumberFormatException e) {
                    // an unreadable value falls back to the default
                }
            }
            return clamp(defaultValue);
        }

        @Override
        void write(Integer value) {
            model.set(id, Integer.toString(value));
        }

        @Override
        void show(Integer value) {
            spinner.setValue(value);
        }

        @Override
        JComponent component() {
            return spinner;
        }
    }

    private final class StringInput extends Input<String> implements StringUserInput {
        private final JTextField field = new JTextField(15);
        private final Border normalBorder = field.getBorder();
        private InputValidator<String> validator;

        StringInput(String id, String label, String defaultValue) {
            super(id, label, null, defaultValue);
            field.setName(id);
            field.addActionListener(e -> changedTo(field.getText()));
            field.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    changedTo(field.getText());
                }
            });
            field.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    markValidity(field.getText());
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    markValidity(field.getText());
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    markValidity(field.getText());
                }
            });
        }

        @Override
        public void setErrorValidator(InputValidator<String> validator) {
            this.validator = validator;
            markValidity(field.getText());
        }

        @Override
        boolean isValid() {
            return validator == null || validator.isValid(current == null ? "" : current);
        }

        private void markValidity(String text) {
            boolean valid = validator == null || validator.isValid(text);
            field.setBorder(valid ? normalBorder : BorderFactory.createLineBorder(Color.RED, 2));
            field.setToolTipText(valid ? null : validator.getMessage(text));
        }

        @Override
        String read() {
            return model.get(id, defaultValue);
        }

        @Override
        void write(String value) {
            model.set(id, value);
        }

        @Override
        void show(String value) {
            field.setText(value == null ? "" : value);
            markValidity(field.getText());
        }

        @Override
        JComponent component() {
            return field;
        }
    }

    private final class BooleanInput extends Input<Boolean> implements BooleanUserInput {
        private final JCheckBox box = new JCheckBox();

        BooleanInput(String id, String label, boolean defaultValue) {
            super(id, label, null, defaultValue);
            box.setName(id);
            box.addItemListener(e -> changedTo(box.isSelected()));
        }

        @Override
        Boolean read() {
            return model.get(id, defaultValue.booleanValue());
        }

        @Override
        void write(Boolean value) {
            model.set(id, value.booleanValue());
        }

        @Override
        void show(Boolean value) {
            box.setSelected(value);
        }

        @Override
        JComponent component() {
            return box;
        }
    }

    private final class ComboInput<T> extends Input<T> {
        private final List<T> elements;
        private final ElementResolver<T> resolver;
        private final JComboBox<T> combo;

        ComboInput(String id, String label, T preselected, List<T> elements, ElementResolver<T> resolver) {
            super(id, label, null, preselected);
            if (elements == null || elements.isEmpty()) {
                throw new IllegalArgumentException("A combo box input needs elements: " + id);
            }
            this.elements = new ArrayList<>(elements);
            this.resolver = resolver;
            combo = new JComboBox<>(new java.util.Vector<>(this.elements));
            combo.setName(id);
            combo.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    @SuppressWarnings("unchecked")
                    T selected = (T) e.getItem();
                    changedTo(selected);
                }
            });
        }

        /** The element whose id is stored, else the preselected one (or the first when that is not listed). */
        @Override
        T read() {
            String storedId = model.get(id, (String) null);
            if (storedId != null) {
                for (T element : elements) {
                    if (storedId.equals(resolver.getId(element))) {
                        return element;
                    }
                }
            }
            return elements.contains(defaultValue) ? defaultValue : elements.get(0);
        }

        @Override
        void write(T value) {
            model.set(id, resolver.getId(value));
        }

        @Override
        void show(T value) {
            combo.setSelectedItem(value);
        }

        @Override
        JComponent component() {
            return combo;
        }
    }
}
