/*
 * The inner closure for setGripperSelection(SelectableGripper), run by UncaughtExceptionAspect.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionClosure extends AroundClosure {


	public SetGripperSelectionClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Reads the state array forwarded by setGripperSelectionCheckedBody and calls the body
		// that stores the gripper.
		return GripActionConfigBuilderImpl.setGripperSelectionBody((GripActionConfigBuilderImpl) state[0],
				(SelectableGripper) state[1], (JoinPoint) state[2]);
	}

}
