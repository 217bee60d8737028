// Stand-in for the host's ControllerInterface: sends script text to the robot controller.
package com.ur.polyscope.controllerinterface;

public interface ControllerInterface {

    boolean isConnected();

    /** Sends {@code script}; true when it was written to the controller. */
    boolean runScript(String script);

    void setUserProgramOnRobot(boolean onRobot);
}
