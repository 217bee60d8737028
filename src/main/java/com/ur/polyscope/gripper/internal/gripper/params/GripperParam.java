/*
 * Holds a selected gripper choice that can be read, replaced, and checked for whether one is set.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface GripperParam {
    SelectableGripper getValue();

    void setValue(SelectableGripper gripper);

    boolean isDefined();
}
