// Host stand-in: the DeviceManagerProvider, a type to device-manager map the program API reads.
package com.ur.polyscope.urcaps.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class DeviceManagerProviderImpl implements DeviceManagerProvider {

    private final Map<Class<?>, Object> managers = new ConcurrentHashMap<>();

    /** Registers the manager under the type; it must be an instance of that type. */
    @Override
    public void addAs(Object manager, Class<?> asType) {
        if (manager == null || asType == null || !asType.isInstance(manager)) {
            throw new IllegalArgumentException(manager + " cannot be registered as " + asType);
        }
        managers.put(asType, manager);
    }

    /** The manager registered under the type, or null. */
    public <T> T get(Class<T> type) {
        return type.cast(managers.get(type));
    }
}
