// Stand-in for the host's RobotMessageListener: receives the robot messages the host delivers.
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {
    void handleRobotMessage(RobotMessage message);
}
