// Stand-in for the host API's LessThanTwoGrippers: thrown when a multi-gripper list has fewer than two grippers.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

public class LessThanTwoGrippers extends RuntimeException {

    public LessThanTwoGrippers(String message) {
        super(message);
    }
}
