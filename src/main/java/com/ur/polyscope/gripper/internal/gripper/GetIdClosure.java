/*
 * Lets UncaughtExceptionAspect proceed into SelectableGripperImpl's id body, reading the gripper
 * from state[0] and the join point from state[1].
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetIdClosure extends AroundClosure {
	public GetIdClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return SelectableGripperImpl.getIdBody((SelectableGripperImpl) state[0], (JoinPoint) state[1]);
	}
}
