// Stand-in for the host's RobotMessage: a message from the robot controller carrying the program state.
package com.ur.log.logentry.robotmessage;

public interface RobotMessage {

    ProgramState getProgramState();

    /** Whether a program is running on the controller. */
    interface ProgramState {
        boolean isActive();
    }
}
