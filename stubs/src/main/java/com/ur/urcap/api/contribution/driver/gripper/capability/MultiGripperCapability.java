// Stand-in for the host API's MultiGripperCapability: the grippers of a multi-gripper and which are enabled.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.List;

public interface MultiGripperCapability {

    List<SelectableGripper> getSelectableGrippers();

    boolean isEnabled(SelectableGripper gripper);

    void setEnabled(SelectableGripper gripper, boolean enabled);

    RegisteredCapabilities getRegisteredCapabilities(SelectableGripper gripper);
}
