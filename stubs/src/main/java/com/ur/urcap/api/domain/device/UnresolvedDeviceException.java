// Stand-in for the host API's UnresolvedDeviceException: thrown when a device whose contributor is missing is used.

package com.ur.urcap.api.domain.device;

public class UnresolvedDeviceException extends RuntimeException {

    public UnresolvedDeviceException(String message) {
        super(message);
    }
}
