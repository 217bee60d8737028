/*
 * The inner closure for setGripperSelection(Optional), run by UncaughtExceptionAspect.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetOptionalSelectionClosure extends AroundClosure {


	public SetOptionalSelectionClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Calls the body that validates the Optional and stores it, using the state passed on by
		// the checked body.
		return GripActionConfigBuilderImpl.setOptionalSelectionBody((GripActionConfigBuilderImpl) state[0],
				(Optional) state[1], (JoinPoint) state[2]);
	}

}
