// Stand-in for the host API's GripperCapabilities: where a gripper registers the settings it supports.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

public interface GripperCapabilities {

    WidthCapability registerWidthCapability(double min, double max, double defaultGrip, double defaultRelease,
            Length.Unit unit);

    GripForceCapability registerGrippingForceCapability(double min, double max, double defaultGrip, Force.Unit unit);

    SpeedCapability registerSpeedCapability(double min, double max, double defaultGrip, double defaultRelease,
            Speed.Unit unit);

    GripVacuumCapability registerGrippingVacuumCapability(double min, double max, double defaultGrip,
            Pressure.Unit unit);

    MultiGripperCapability registerMultiGripperCapability(GripperListProvider provider);
}
