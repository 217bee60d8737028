// Stand-in for the host API's GripperConfigurable: a program node contribution whose gripper action can be read and set.

package com.ur.urcap.api.contribution.driver.gripper.conformant;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;

public interface GripperConfigurable {

    /** The node's current configuration, built with the given builders. */
    GripperNodeConfig getConfig(GripperNodeConfigBuilders builders);

    void setConfig(GripperNodeConfig config);
}
