// Stand-in for the host API's CalledOutsideUserInputConfigurationPhase: thrown when the input configuration is used too late.

package com.ur.urcap.api.contribution.driver.general.userinput;

public class CalledOutsideUserInputConfigurationPhase extends RuntimeException {

    public CalledOutsideUserInputConfigurationPhase(String message) {
        super(message);
    }
}
