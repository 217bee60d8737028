// Stand-in for the host API's DuplicateGripperID: thrown when two grippers of a list get the same id.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

public class DuplicateGripperID extends RuntimeException {

    public DuplicateGripperID(String message) {
        super(message);
    }
}
