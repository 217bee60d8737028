// Stand-in for the host API's ReleaseDetectedParameters: what a release-detected script generator is told.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface ReleaseDetectedParameters {

    SelectableGripper getGripperSelection();
}
