/*
 * Exposes a gripper's unique ID as a string through getUniqueId.
 */
package com.ur.polyscope.gripper.internal.gripper;

public interface IdentifiableGripper {
	String getUniqueId();
}
