// Stand-in for the host API's ReleaseActionConfig: a gripper node configuration for a release action.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

import com.ur.urcap.api.util.Optional;

public interface ReleaseActionConfig extends GripperNodeConfig {

    /** The gripper of a multi-gripper that is selected, if any. */
    Optional<SelectableGripper> getGripperSelection();

    boolean isForMultiGripper();
}
