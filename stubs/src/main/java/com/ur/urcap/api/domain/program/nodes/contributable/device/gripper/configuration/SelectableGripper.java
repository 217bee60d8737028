// Stand-in for the host API's SelectableGripper: one gripper of a multi-gripper; toString() is its display text.

package com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration;

public interface SelectableGripper {

    String getId();

    String getDisplayName();

    /** False when the gripper no longer exists in the installation. */
    boolean isResolvable();
}
