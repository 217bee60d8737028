/*
 * Exposes a string id used to match gripper devices.
 */
package com.ur.polyscope.gripper.internal;

public interface Identifiable {
    String getId();
}
