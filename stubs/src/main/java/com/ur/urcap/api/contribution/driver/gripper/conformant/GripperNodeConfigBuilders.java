// Stand-in for the host API's GripperNodeConfigBuilders: builders of grip, release and undefined node configurations.

package com.ur.urcap.api.contribution.driver.gripper.conformant;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;

public interface GripperNodeConfigBuilders {

    GripActionConfigBuilder createGripActionConfigBuilder();

    ReleaseActionConfigBuilder createReleaseActionConfigBuilder();

    GripperNodeConfig createUndefinedConfig();
}
