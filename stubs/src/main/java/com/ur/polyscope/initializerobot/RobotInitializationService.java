// Stand-in for the host's RobotInitializationService: reports whether the robot runs and starts its initialization.
package com.ur.polyscope.initializerobot;

public interface RobotInitializationService {

    boolean isRobotRunning();

    void initializeRobot();
}
