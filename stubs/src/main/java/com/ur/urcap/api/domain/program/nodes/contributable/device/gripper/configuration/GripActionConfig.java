// Stand-in for the host API's GripActionConfig: a gripper node configuration for a grip action.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

import com.ur.urcap.api.util.Optional;

public interface GripActionConfig extends GripperNodeConfig {

    /** The gripper of a multi-gripper that is selected, if any. */
    Optional<SelectableGripper> getGripperSelection();

    boolean isForMultiGripper();
}
