// Stand-in for the host API's DuplicateGripperName: thrown when two grippers of a list get the same name.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

public class DuplicateGripperName extends RuntimeException {

    public DuplicateGripperName(String message) {
        super(message);
    }
}
