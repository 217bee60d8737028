/*
 * Lets UncaughtExceptionAspect proceed into RegisteredCapabilitiesImpl's width-capability body,
 * taking the instance from state[0] and the join point from state[1], as packed by the caller.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetWidthCapabilityClosure extends AroundClosure {
	public GetWidthCapabilityClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return RegisteredCapabilitiesImpl
				.getWidthCapabilityBody((RegisteredCapabilitiesImpl) state[0], (JoinPoint) state[1]);
	}
}
