/*
 * Contract for objects that build and return a CompoundAction through create.
 */
package com.ur.polyscope.gripper.internal.gripper.common.actions;

@SuppressWarnings("unused")
public interface ActionFactory {

	CompoundAction create();
}
