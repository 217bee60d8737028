// Stand-in for the host API's GripperNodeFactory: makes a gripper program node for a gripper device.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper;

import com.ur.urcap.api.domain.device.gripper.GripperDevice;

public interface GripperNodeFactory {

    GripperNode createGripperNode(GripperDevice device);
}
