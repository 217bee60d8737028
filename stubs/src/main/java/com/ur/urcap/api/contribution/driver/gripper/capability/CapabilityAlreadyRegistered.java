// Stand-in for the host API's CapabilityAlreadyRegistered: thrown when a gripper registers the same capability twice.

package com.ur.urcap.api.contribution.driver.gripper.capability;

public class CapabilityAlreadyRegistered extends RuntimeException {

    public CapabilityAlreadyRegistered(String message) {
        super(message);
    }
}
