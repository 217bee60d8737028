package com.ur.polyscope.gripper.internal.gripper.common.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * An action made of other actions, run in the order they were appended.
 */
public class CompoundAction implements Action {

	private final List<Action> actions = new ArrayList<Action>();

	public void append(Action action) {
		actions.add(action);
	}

	@Override
	public void execute() {
		// Actions run in append order; an exception from one action stops the rest from running.
		for (Action action : actions) {
			action.execute();
		}
	}

}
