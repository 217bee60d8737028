// Stand-in for the host API's CapabilityManager: what the robot system is capable of.

package com.ur.urcap.api.domain.system.capability;

public interface CapabilityManager {
}
