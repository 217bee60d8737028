// Stand-in for the host API's GripperListBuilder: builds the gripper list of a multi-gripper.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface GripperListBuilder {

    SelectableGripper createGripper(String id, String displayName, boolean initialEnabledState);

    GripperList buildList();
}
