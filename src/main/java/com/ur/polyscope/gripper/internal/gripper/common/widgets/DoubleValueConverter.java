/*
 * Two-way mapping between a value type T and a double, used by the percentage calculations.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

public interface DoubleValueConverter<T> {

	double asDouble(T value);

	T valueOf(double d);
}
