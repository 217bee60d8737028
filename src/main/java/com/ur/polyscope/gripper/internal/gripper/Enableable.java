/*
 * Declares an object whose enabled flag can be set and read back.
 */
package com.ur.polyscope.gripper.internal.gripper;

public interface Enableable {

    void setEnabled(boolean enabled);
    boolean isEnabled();
}
