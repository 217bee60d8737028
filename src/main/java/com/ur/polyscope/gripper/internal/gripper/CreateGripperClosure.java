/*
 * Around closure for the innermost createGripper step: run unpacks builder, id, display name,
 * boxed enabled flag and join point from state, in that slot order, and calls createGripperImpl.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateGripperClosure extends AroundClosure
{
	public CreateGripperClosure(Object[] args)
	{
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		GripperListBuilderImpl ajc$this = (GripperListBuilderImpl)state[0];
		String id = (String)state[1];
		String displayName = (String)state[2];
		// The flag travels boxed in the Object array, so it is unboxed here before the call.
		boolean initialEnabledState = Conversions.booleanValue(state[3]);
		JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
		return GripperListBuilderImpl.createGripperImpl(ajc$this, id, displayName, initialEnabledState, ajc$thisJoinPoint);
	}
}
