/*
 * Maps values of T between a fixed min and max onto an integer scale of 0-100 and back, doing the
 * arithmetic through a DoubleValueConverter. Input outside the range is clamped.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

public class PercentConverter<T> {
	private final T min;
	private final T max;
	private final DoubleValueConverter<T> converter;

	public PercentConverter(T min, T max, DoubleValueConverter<T> converter) {
		this.min = min;
		this.max = max;
		this.converter = converter;
	}

	public int percentOf(T object) {
		double val = converter.asDouble(object);
		double minValue = converter.asDouble(min);
		double maxValue = converter.asDouble(max);
		if(val < minValue) {
			return 0;
		}

		if(val > maxValue) {
			return 100;
		}

		// Example: with min 10, max 30 and val 25, this gives 15 / 0.2 = 75. When min equals max,
		// val equals min here, so 0/0 is NaN and Math.round turns it into 0.
		return (int) Math.round((val - minValue)/((maxValue - minValue) / 100.0));
	}

	public T valueOf(int percent) {
		double minValue = converter.asDouble(min);
		double maxValue = converter.asDouble(max);
		// Example: percent 150 with min 10 and max 30 gives 40, which is then capped to 30.
		double val = minValue + percent * ((maxValue - minValue)/ 100.0);
		if(val > maxValue){
			val = maxValue;
		}
		if(val < minValue){
			val = minValue;
		}

		return converter.valueOf(val);
	}
}
