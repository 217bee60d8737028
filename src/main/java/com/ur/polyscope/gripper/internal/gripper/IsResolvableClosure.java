/*
 * Lets UncaughtExceptionAspect proceed into SelectableGripperImpl's resolvable check. Conversions
 * boxes the primitive boolean result so that run can return it as an Object.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsResolvableClosure extends AroundClosure {
	public IsResolvableClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return Conversions.booleanObject(
				SelectableGripperImpl.isResolvableBody((SelectableGripperImpl) state[0], (JoinPoint) state[1]));
	}
}
