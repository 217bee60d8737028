/*
 * The around closure that setEmptyGripperSelection hands to UncaughtExceptionAspect.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetEmptyGripperSelectionClosure extends AroundClosure {

	public SetEmptyGripperSelectionClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args; state[0] holds the builder and state[1] holds the join point, in the order
		// that setEmptyGripperSelection filled them.
		return GripActionConfigBuilderImpl.setEmptyGripperSelectionBody((GripActionConfigBuilderImpl) state[0],
				(JoinPoint) state[1]);
	}

}
