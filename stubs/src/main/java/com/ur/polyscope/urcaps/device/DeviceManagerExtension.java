// Stand-in for the host's DeviceManagerExtension: plugs a device type's registration managers into the host.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface DeviceManagerExtension {

    /** Creates the registration manager for each program node service. */
    DeviceRegistrationManagerProvider getManagerProvider();

    /** The registration manager type that program node services ask for. */
    Class<? extends DeviceRegistrationManager> getManagerClass();
}
