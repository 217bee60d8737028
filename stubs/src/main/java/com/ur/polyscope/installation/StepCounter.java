// Stand-in for the host's StepCounter: names the script variable that counts controller steps.
package com.ur.polyscope.installation;

public final class StepCounter {

    /** The script variable holding the number of controller steps since the program started. */
    public static final String STEP_COUNT_VARIABLE = "step_count";

    private StepCounter() {
    }
}
