/*
 * Command contract in which execute performs the action's work.
 */
package com.ur.polyscope.gripper.internal.gripper.common.actions;

public interface Action {

	void execute();

}
