// Stand-in for the host API's GripDetectedParameters: what a grip-detected script generator is told.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface GripDetectedParameters {

    SelectableGripper getGripperSelection();
}
