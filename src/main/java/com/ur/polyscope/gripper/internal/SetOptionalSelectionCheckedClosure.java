/*
 * The outer closure for setGripperSelection(Optional), given to NotNullArgumentAspect.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetOptionalSelectionCheckedClosure extends AroundClosure {

	public SetOptionalSelectionCheckedClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unpacks [builder, Optional, join point] and calls the checked body, which adds the
		// uncaught-exception layer.
		return GripActionConfigBuilderImpl.setOptionalSelectionCheckedBody((GripActionConfigBuilderImpl) state[0],
				(Optional) state[1], (JoinPoint) state[2]);
	}

}
