// Stand-in for the host API's DeviceRegistrationManager: the common type of the managers that register devices.

package com.ur.urcap.api.domain.device;

public interface DeviceRegistrationManager {
}
