// Stand-in for the host's DeviceManagerProvider: where device managers register so the program API can hand them out.
package com.ur.polyscope.urcaps.device;

public interface DeviceManagerProvider {

    /** Registers the manager under the given type. */
    void addAs(Object manager, Class<?> asType);
}
