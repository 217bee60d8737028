// Stand-in for the host API's GripActionParameters: the settings a grip action's script is written from.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

public interface GripActionParameters {

    Length getWidth();

    Force getForce();

    Speed getSpeed();

    Pressure getVacuum();

    boolean isGripDetectionEnabled();

    SelectableGripper getGripperSelection();
}
