// Stand-in for the host API's GripActionConfigBuilder: builds a grip action configuration for a gripper node.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

import com.ur.urcap.api.util.Optional;

public interface GripActionConfigBuilder {

    GripActionConfigBuilder setEmptyGripperSelection();

    GripActionConfigBuilder setGripperSelection(Optional<SelectableGripper> selection);

    GripActionConfigBuilder setGripperSelection(SelectableGripper gripper);

    GripActionConfig build();
}
