// Stand-in for the host API's CalledOutsideMethodScope: thrown when an object is used after the call it was handed to.

package com.ur.urcap.api.util;

public class CalledOutsideMethodScope extends RuntimeException {

    public CalledOutsideMethodScope(String message) {
        super(message);
    }
}
