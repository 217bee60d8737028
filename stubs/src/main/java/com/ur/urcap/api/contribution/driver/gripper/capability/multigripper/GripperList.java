// Stand-in for the host API's GripperList: the grippers of a multi-gripper, in order.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface GripperList extends Iterable<SelectableGripper> {
}
