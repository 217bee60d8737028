// Host stand-in: the URCapDeviceRegistrationManagerProvider; keeps the extensions by manager class and creates a service's manager.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class URCapDeviceRegistrationManagerProviderImpl implements URCapDeviceRegistrationManagerProvider {

    private final Map<Class<? extends DeviceRegistrationManager>, DeviceManagerExtension> extensions = new ConcurrentHashMap<>();

    /** Registers the extension under its manager class, replacing an earlier one. */
    @Override
    public void registerExtension(DeviceManagerExtension extension) {
        extensions.put(extension.getManagerClass(), extension);
    }

    /**
     * The manager of the given type for the service class: the matching extension's
     * {@code getManagerProvider().get(serviceClass)}, or null when no extension provides that type.
     */
    public DeviceRegistrationManager managerFor(Class<? extends DeviceRegistrationManager> managerClass, Class<?> serviceClass) {
        DeviceManagerExtension extension = extensions.get(managerClass);
        if (extension == null) {
            for (DeviceManagerExtension candidate : extensions.values()) {
                if (managerClass.isAssignableFrom(candidate.getManagerClass())) {
                    extension = candidate;
                    break;
                }
            }
        }
        return extension == null ? null : extension.getManagerProvider().get(serviceClass);
    }
}
