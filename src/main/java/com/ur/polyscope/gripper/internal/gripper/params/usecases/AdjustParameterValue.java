/*
 * Base for use cases that receive a new typed parameter value from the view.
 */
package com.ur.polyscope.gripper.internal.gripper.params.usecases;

public abstract class AdjustParameterValue<T> {

	public abstract void setValue(T value);

}
