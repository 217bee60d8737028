// Stand-in for the host's DeviceRegistrationManagerProvider: creates the device registration manager of one service.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface DeviceRegistrationManagerProvider {

    DeviceRegistrationManager get(Class<?> serviceClass);
}
