// Stand-in for the host API's MultiGripperSupport: the selectable grippers of a multi-gripper device.

package com.ur.urcap.api.domain.device.gripper.capability;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.List;

public interface MultiGripperSupport extends CapabilitySupport {

    List<SelectableGripper> getSelectableGrippers();
}
