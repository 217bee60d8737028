// Stand-in for the host API's GripperManager: the grippers there are and how to make program nodes for them.

package com.ur.urcap.api.domain.device.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNodeFactory;

import java.util.List;

public interface GripperManager {

    List<GripperDevice> getGrippers();

    GripperNodeFactory getGripperProgramNodeFactory();
}
