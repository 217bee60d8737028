/*
 * Lets UncaughtExceptionAspect proceed into RegisteredCapabilitiesImpl's force-capability body,
 * taking the instance from state[0] and the join point from state[1], the order the caller packs
 * them.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripForceCapabilityClosure extends AroundClosure {
	public GetGripForceCapabilityClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return RegisteredCapabilitiesImpl
				.getGripForceCapabilityBody((RegisteredCapabilitiesImpl) state[0], (JoinPoint) state[1]);
	}
}
