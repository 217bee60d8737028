/*
 * The outer closure for setGripperSelection(SelectableGripper), given to NotNullArgumentAspect.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionCheckedClosure extends AroundClosure {

	public SetGripperSelectionCheckedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Reads state as [builder, gripper, join point] and calls the checked body, which wraps
		// the call again for UncaughtExceptionAspect.
		return GripActionConfigBuilderImpl.setGripperSelectionCheckedBody((GripActionConfigBuilderImpl) state[0],
				(SelectableGripper) state[1], (JoinPoint) state[2]);
	}

}
