/*
 * JSlider on a fixed percent scale of 0-100 that shows and returns value objects of T. It does
 * this by delegating to a PercentConverter built from the current range.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

import com.ur.polyscope.valueobjects.NumberValue;

import javax.swing.JSlider;

public class VOSlider<T extends NumberValue<?>> extends JSlider {
	private final DoubleValueConverter<T> converter;
	/**
	 * Stays null until setValueRange receives two non-null bounds. While it is null,
	 * setValueObject moves the slider to 0.
	 */
	private PercentConverter<T> percentConverter;

	public VOSlider(DoubleValueConverter<T> converter){
		this.converter = converter;
		setMinimum(0);
		setMaximum(100);
		setMajorTickSpacing(10);
		setMinorTickSpacing(1);
		setFocusable(false);
	}

	public void setValueObject(T object) {
		if(object != null && percentConverter != null) {
			// Values outside the range land at 0 or 100 because percentOf clamps them.
			setValue(percentConverter.percentOf(object));
		} else {
			setValue(0);
		}
	}

	public T getValueObject() {
		// Returns null when the slider is disabled or when no range has been set.
		if(isEnabled()) {
			if (percentConverter != null) {
				return percentConverter.valueOf(getValue());
			} else {
				converter.valueOf(0.0);
			}
		}
		return null;
	}

	public void setValueRange(T minimum, T maximum) {
		if (minimum != null && maximum != null){
			percentConverter = new PercentConverter<>(minimum, maximum, converter);
		} else {
			percentConverter = null;
		}
	}
}
