/*
 * Lets UncaughtExceptionAspect proceed into RegisteredCapabilitiesImpl's vacuum-capability body,
 * taking the instance from state[0] and the join point from state[1], the order the caller packs
 * them.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripVacuumCapabilityClosure extends AroundClosure {
	public GetGripVacuumCapabilityClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return RegisteredCapabilitiesImpl
				.getGripVacuumCapabilityBody((RegisteredCapabilitiesImpl) state[0], (JoinPoint) state[1]);
	}
}
