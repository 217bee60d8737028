// Stand-in for the host API's GripperDevice: one gripper known to the robot; toString() is its display text.

package com.ur.urcap.api.domain.device.gripper;

import com.ur.urcap.api.domain.URCapInfo;
import com.ur.urcap.api.domain.device.gripper.capability.CapabilitySupport;
import com.ur.urcap.api.util.Optional;

public interface GripperDevice {

    /** Who contributed the gripper. */
    URCapInfo getContributorInfo();

    /** False when the gripper's contributor is not installed. */
    boolean isResolvable();

    /** The capability support of the given type, when the gripper has it. */
    <T extends CapabilitySupport> Optional<T> getCapabilitySupport(Class<T> type);
}
