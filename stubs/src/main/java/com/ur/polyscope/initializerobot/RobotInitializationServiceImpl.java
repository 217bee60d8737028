// Host stand-in: the robot runs unless the system property robot.running is "false"; initialization requests are printed and counted.
package com.ur.polyscope.initializerobot;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

@Singleton
public class RobotInitializationServiceImpl implements RobotInitializationService {

    private final AtomicInteger requests = new AtomicInteger();

    /** Reads the system property {@code robot.running} on each call. */
    @Override
    public boolean isRobotRunning() {
        return !"false".equalsIgnoreCase(System.getProperty("robot.running", "true").trim());
    }

    @Override
    public void initializeRobot() {
        int count = requests.incrementAndGet();
        System.out.println("Robot initialization requested (request " + count + ")");
    }

    /** How many times initializeRobot was called. */
    public int getInitializationRequests() {
        return requests.get();
    }
}
