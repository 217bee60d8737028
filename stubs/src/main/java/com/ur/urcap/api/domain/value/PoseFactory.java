// Stand-in for the host API's PoseFactory: makes poses from coordinates in given units.

package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public interface PoseFactory {

    /** A pose at (x, y, z) in lengthUnit, rotated by the vector (rx, ry, rz) in angleUnit. */
    Pose createPose(double x, double y, double z, double rx, double ry, double rz, Length.Unit lengthUnit,
            Angle.Unit angleUnit);
}
