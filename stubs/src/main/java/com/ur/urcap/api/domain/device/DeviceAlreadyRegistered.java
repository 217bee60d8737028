// Stand-in for the host API's DeviceAlreadyRegistered: thrown when a program node class is registered as a device twice.

package com.ur.urcap.api.domain.device;

public class DeviceAlreadyRegistered extends RuntimeException {

    public DeviceAlreadyRegistered(String message) {
        super(message);
    }
}
