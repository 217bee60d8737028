/*
 * Pairs a slider with a number field that keep each other in sync for one typed value, validating
 * typed text against a range. Each side's listener detaches the other side's listener while it
 * writes, so an update never echoes back. update sets the range, then the value, then shows the
 * row. Outside change listeners are notified through fireStateChanged after a typed entry or a
 * finished drag.
 */
package com.ur.polyscope.gripper.internal.gripper.params.view;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.DoubleValueConverter;
import com.ur.polyscope.gripper.internal.gripper.common.widgets.VOSlider;
import com.ur.polyscope.valueobjects.NumberValue;
import com.ur.swing.FormBuilder;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A labelled slider combined with a number field, with range validation of
 * the entered value.
 */
public final class Slider<T extends NumberValue<?>> extends JComponent {

	private final InputValidationFactory inputValidationFactory;
	private final ActionListener onTextChanged;
	private final ChangeListener onSliderChange;
	private final ValueConverter<String, T> valueConverter;
	private final JLabel label;
	private final VOSlider<T> valueAdjuster;
	private final NumberField numberField;

	/**
	 * Null until the first range is set; until then, every input passes validation.
	 */
	private InputValidator<Double> validator;

	/**
	 * Starts null, so the slider begins with no value object until update supplies one.
	 */
	private T value;

	public Slider(String label, DoubleValueConverter<T> sliderValueConverter, ValueConverter<String, T> numberFieldConverter,
			InputValidationFactory inputValidationFactory) {
		this.inputValidationFactory = inputValidationFactory;
		this.valueConverter = numberFieldConverter;

		this.label = new JLabel(label);
		this.label.setFocusable(false);
		// Only the width is forced; a zero height leaves height to the layout.
		this.label.setPreferredSize(desiredWidthFromLanguage());

		this.onSliderChange = new UpdateTextOnSliderChange();
		this.valueAdjuster = new VOSlider<T>(sliderValueConverter);
		this.valueAdjuster.setValueObject(this.value);
		this.valueAdjuster.addChangeListener(this.onSliderChange);

		this.onTextChanged = new UpdateSliderWhenTextChanged();
		this.numberField = new NumberField(numberFieldConverter);
		this.numberField.addActionListener(this.onTextChanged);
		this.numberField.setUnitWidth(55);
		this.numberField.setColumns(7);
		this.numberField.setErrorValidationStrategy(new SliderValidationStrategy());

	}

	private Dimension desiredWidthFromLanguage() {
		String language = Locale.getDefault().getLanguage();
		// German and Polish get 120 pixels; every other language gets 100.
		if (language.equals(Locale.GERMAN.getLanguage()) || language.equals(new Locale("pl").getLanguage())) {
			return new Dimension(120, 0);
		}
		return new Dimension(100, 0);
	}

	@Override
	public void setName(String name) {
		// The names go to the inner widgets with a prefix, for example "slider" + name and
		// "numberField" + name, not to this component.
		this.valueAdjuster.setName("slider" + name);
		this.numberField.setName("numberField" + name);
	}

	private void setValue(T value) {
		if (value == null) {
			// Null values are ignored, keeping the previous value in both widgets.
			return;
		}
		// Both listeners are removed so the programmatic writes below do not trigger each other or
		// notify outside listeners.
		this.numberField.removeActionListener(this.onTextChanged);
		this.valueAdjuster.removeChangeListener(this.onSliderChange);

		try {
			this.value = value;
			this.numberField.setValue(this.value);
			this.valueAdjuster.setValueObject(this.value);

			this.numberField.forceValidation();
		} finally {
			this.numberField.addActionListener(this.onTextChanged);
			this.valueAdjuster.addChangeListener(this.onSliderChange);
		}
	}

	public T getValue() {
		return this.value;
	}

	private void setValueRange(T minimum, T maximum) {
		this.valueAdjuster.setValueRange(minimum, maximum);

		// The bounds are rendered in display units with the field's own format. A decimal comma is
		// replaced with a dot so parseDouble accepts it; for example "12,5" becomes 12.5.
		String formattedMin = valueConverter.getFormat().format(Double.valueOf(valueConverter.fromModel(minimum)));
		formattedMin = formattedMin.replace(",", ".");

		String formattedMax = valueConverter.getFormat().format(Double.valueOf(valueConverter.fromModel(maximum)));
		formattedMax = formattedMax.replace(",", ".");
		double validatorMin = Double.parseDouble(formattedMin);
		double validatorMax = Double.parseDouble(formattedMax);

		// The field allows only positive input when both bounds are non-negative; a negative bound
		// switches it to standard mode.
		if (validatorMin >= 0 && validatorMax >= 0) {
			this.numberField.setMode(Mode.PositiveNumbers);
		} else {
			this.numberField.setMode(Mode.Standard);
		}

		this.validator = inputValidationFactory.createDoubleRangeValidator(validatorMin, validatorMax);
	}

	@Override
	public void setEnabled(boolean b) {
		// Only the three child widgets are enabled or disabled; this component's own flag is not
		// changed here.
		label.setEnabled(b);
		valueAdjuster.setEnabled(b);
		numberField.setEnabled(b);
	}

	private void fireStateChanged() {
		Object[] listeners = super.listenerList.getListenerList();
		// Swing's listener list stores class and listener pairs, so the loop steps by two and
		// calls the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				ChangeListener changeListener = (ChangeListener) listeners[i + 1];
				changeListener.stateChanged(new ChangeEvent(this));
			}
		}
	}

	public void addChangeListener(ChangeListener l) {
		super.listenerList.add(ChangeListener.class, l);
	}

	public void doLayout(FormBuilder form) {
		form.component(label, SPAN_2_COLUMNS)
				.component(valueAdjuster, SPAN_4_COLUMNS)
				.component(numberField, SPAN_2_COLUMNS)
				.end();
	}

	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		this.numberField.setVisible(aFlag);
		this.valueAdjuster.setVisible(aFlag);
		this.label.setVisible(aFlag);
	}

	/**
	 * Range first, so the validation forced inside setValue checks against the new bounds.
	 */
	public void update(T min, T max, T value) {
		setValueRange(min, max);
		setValue(value);
		setVisible(true);
	}

	class SliderValidationStrategy implements ValidationStrategy {
		private ValidationStrategy numberValidator = ValidationFactory.getNumberValidator();

		@Override
		public boolean isValid(String stringValue) {
			if (validator == null) {
				return true;
			}

			// Commas are normalized so locale-formatted input parses the same way the bounds did.
			stringValue = stringValue.replace(",", ".");
			if (numberValidator.isValid(stringValue)) {
				// The text goes to the model and back to a string, so the comparison uses the same
				// units and rounding as the formatted bounds.
				String format = valueConverter.fromModel(valueConverter.fromGui(stringValue));
				Double doubleValue = Double.valueOf(format);
				return validator.isValid(doubleValue);
			}

			// Text that is not a number is always invalid.
			return false;
		}

		@Override
		public String getErrorMessage(String s) {
			s = s.replace(",", ".");
			if (!numberValidator.isValid(s)) {
				return numberValidator.getErrorMessage(s);
			}

			// With no range yet, there is no range message to give.
			if (validator == null)
				return "";
			String format = valueConverter.fromModel(valueConverter.fromGui(s));
			Double doubleValue = Double.valueOf(format);

			return validator.getMessage(doubleValue);
		}
	}

	private class UpdateSliderWhenTextChanged implements ActionListener {
		@SuppressWarnings("unchecked")
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			try {
				// The slider's listener is detached so moving the slider here does not write back
				// into the text field.
				valueAdjuster.removeChangeListener(onSliderChange);
				try {
					value = (T) numberField.getValue();
					valueAdjuster.setValueObject(value);
					fireStateChanged();
				} catch (NumberFormatException e) {
					// do nothing
				}
			} finally {
				valueAdjuster.addChangeListener(onSliderChange);
			}
		}
	}

	private class UpdateTextOnSliderChange implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			// Events are ignored while disabled and accepted only when they come from the inner
			// slider.
			if (isEnabled()) {
				Object source = e.getSource();
				if (source == valueAdjuster) {
					onSliderChanged();
				}
			}
		}

		private void onSliderChanged() {
			numberField.removeActionListener(onTextChanged);
			try {
				value = valueAdjuster.getValueObject();
				numberField.setValue(value);
				// The text follows every drag step, but outside listeners hear only the final
				// value once dragging stops.
				if (!valueAdjuster.getValueIsAdjusting()) {
					fireStateChanged();
				}
			} finally {
				numberField.addActionListener(onTextChanged);
			}
		}
	}

}
