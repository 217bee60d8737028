// Stand-in for the host API's GripperNodeConfig: what a gripper node is set to do.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

public interface GripperNodeConfig {

    ConfigType getConfigType();

    /** The action a gripper node performs. */
    enum ConfigType {
        UNDEFINED,
        GRIP_ACTION,
        RELEASE_ACTION
    }
}
