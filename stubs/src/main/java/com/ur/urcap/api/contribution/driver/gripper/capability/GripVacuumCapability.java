// Stand-in for the host API's GripVacuumCapability: a gripper's registered grip vacuum range.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.value.simple.Pressure;

public interface GripVacuumCapability {

    void updateCapability(double min, double max, double defaultGrip, Pressure.Unit unit);
}
