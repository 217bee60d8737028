// Stand-in for the host API's ReleaseActionConfigBuilder: builds a release action configuration for a gripper node.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

import com.ur.urcap.api.util.Optional;

public interface ReleaseActionConfigBuilder {

    ReleaseActionConfigBuilder setEmptyGripperSelection();

    ReleaseActionConfigBuilder setGripperSelection(Optional<SelectableGripper> selection);

    ReleaseActionConfigBuilder setGripperSelection(SelectableGripper gripper);

    ReleaseActionConfig build();
}
