// Stand-in for the host API's CalledOutsideGripperConfigurationPhase: thrown when a configuration object is used too late.

package com.ur.urcap.api.contribution.driver.gripper;

public class CalledOutsideGripperConfigurationPhase extends RuntimeException {

    public CalledOutsideGripperConfigurationPhase(String message) {
        super(message);
    }
}
