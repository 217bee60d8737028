/*
 * Lets UncaughtExceptionAspect proceed into SelectableGripperImpl's display-name body, reading the
 * gripper from state[0] and the join point from state[1].
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDisplayNameClosure extends AroundClosure {
	public GetDisplayNameClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return SelectableGripperImpl.getDisplayNameBody((SelectableGripperImpl) state[0], (JoinPoint) state[1]);
	}
}
