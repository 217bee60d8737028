// Stand-in for the host API's UndefinedActionConfig: a gripper node configuration for no action chosen yet.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

import com.ur.urcap.api.util.Optional;

public interface UndefinedActionConfig extends GripperNodeConfig {

    /** The gripper of a multi-gripper that is selected, if any. */
    Optional<SelectableGripper> getGripperSelection();

    boolean isForMultiGripper();
}
