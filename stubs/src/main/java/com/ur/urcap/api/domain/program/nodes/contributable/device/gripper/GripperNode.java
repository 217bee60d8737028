// Stand-in for the host API's GripperNode: a program node that makes a gripper grip or release.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper;

import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;

public interface GripperNode extends ProgramNode {

    GripperDevice getGripperDevice();

    GripperNodeConfig getConfig();

    GripperNode setConfig(GripperNodeConfig config);

    GripActionConfigBuilder createGripActionConfigBuilder();

    ReleaseActionConfigBuilder createReleaseActionConfigBuilder();
}
