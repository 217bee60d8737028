/*
 * Read view of the four gripper values as platform value objects.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;

public interface ParamsDataModel {
    Length getWidth();

    Speed getSpeed();

    Force getForce();

    Pressure getVacuum();
}
