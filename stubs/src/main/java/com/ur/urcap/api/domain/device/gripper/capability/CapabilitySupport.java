// Stand-in for the host API's CapabilitySupport: the marker type of what a gripper device supports.

package com.ur.urcap.api.domain.device.gripper.capability;

public interface CapabilitySupport {
}
