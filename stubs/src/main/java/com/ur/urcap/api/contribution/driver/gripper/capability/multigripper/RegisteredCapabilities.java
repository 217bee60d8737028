// Stand-in for the host API's RegisteredCapabilities: the capabilities registered for one gripper of a multi-gripper.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;

public interface RegisteredCapabilities {

    WidthCapability getWidthCapability();

    GripForceCapability getGripForceCapability();

    SpeedCapability getSpeedCapability();

    GripVacuumCapability getGripVacuumCapability();
}
