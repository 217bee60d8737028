/*
 * Supplies one AdjustParameterValue for each gripper parameter (vacuum, force, width and speed),
 * each typed to the matching value object.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.gripper.internal.gripper.params.usecases.AdjustParameterValue;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;

public interface SetParamProviders {
    AdjustParameterValue<Pressure> getVacuumParamSetter();
    AdjustParameterValue<Force> getForceParamSetter();
    AdjustParameterValue<Length> getWidthParamSetter();
    AdjustParameterValue<Speed> getSpeedParamSetter();
}
