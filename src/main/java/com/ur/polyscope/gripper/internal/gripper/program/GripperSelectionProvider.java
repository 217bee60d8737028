/*
 * Supplies the current gripper selection as an Optional, which may hold no gripper.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

public interface GripperSelectionProvider {
    Optional<SelectableGripper> getGripperSelection();
}
