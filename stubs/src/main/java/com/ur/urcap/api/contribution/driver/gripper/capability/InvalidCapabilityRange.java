// Stand-in for the host API's InvalidCapabilityRange: thrown when a capability's range or defaults do not fit together.

package com.ur.urcap.api.contribution.driver.gripper.capability;

public class InvalidCapabilityRange extends RuntimeException {

    public InvalidCapabilityRange(String message) {
        super(message);
    }
}
