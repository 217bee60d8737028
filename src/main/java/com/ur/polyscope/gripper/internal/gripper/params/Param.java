/*
 * Describes one gripper parameter's range, description, and per-operation default.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

public interface Param<T> {

    T getMinValue();

    T getMaxValue();

    T getDefaultValue(Operation operation);

    String getDescription();
}
