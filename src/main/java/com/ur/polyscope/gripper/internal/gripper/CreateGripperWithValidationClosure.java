/*
 * Around closure for the middle createGripper step: run reads the same five-slot state as
 * CreateGripperClosure and forwards to createGripperWithValidation, which then applies the string
 * validation aspect.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateGripperWithValidationClosure extends AroundClosure
{
	public CreateGripperWithValidationClosure(Object[] args) {
		
		super(args);
	}
	/**
	 * The args parameter is ignored; every input comes from the state captured at construction.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		GripperListBuilderImpl ajc$this = (GripperListBuilderImpl)state[0];
		String id = (String)state[1];
		String displayName = (String)state[2];
		boolean initialEnabledState = Conversions.booleanValue(state[3]);
		JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
		return GripperListBuilderImpl.createGripperWithValidation(ajc$this, id, displayName, initialEnabledState, ajc$thisJoinPoint);
	}
}
