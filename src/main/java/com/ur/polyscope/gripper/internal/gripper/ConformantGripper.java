/*
 * Declares a gripper that reports an identifier and a display name.
 */
package com.ur.polyscope.gripper.internal.gripper;

public interface ConformantGripper {
    String getId();
    String getDisplayName();
}
