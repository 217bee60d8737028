/*
 * Contract for objects that report whether they can currently be resolved.
 */
package com.ur.polyscope.gripper.internal.gripper;

public interface Resolvable {
	boolean isResolvable();
}
