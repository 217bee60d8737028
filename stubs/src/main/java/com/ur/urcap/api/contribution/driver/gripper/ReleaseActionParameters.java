// Stand-in for the host API's ReleaseActionParameters: the settings a release action's script is written from.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Speed;

public interface ReleaseActionParameters {

    Length getWidth();

    Speed getSpeed();

    boolean isReleaseDetectionEnabled();

    SelectableGripper getGripperSelection();
}
