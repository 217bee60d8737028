// Stand-in for the host's URCapDeviceRegistrationManagerProvider: where URCaps register their device manager extensions.
package com.ur.polyscope.urcaps.device;

public interface URCapDeviceRegistrationManagerProvider {

    void registerExtension(DeviceManagerExtension extension);
}
