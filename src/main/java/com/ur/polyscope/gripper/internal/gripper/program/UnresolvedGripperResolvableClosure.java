/*
 * Closure for UnresolvedGripper.isResolvable: run passes the receiver and join point from state to
 * isResolvableImpl and boxes the boolean with Conversions.booleanObject, since run must return an
 * Object.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UnresolvedGripperResolvableClosure extends AroundClosure {

	public UnresolvedGripperResolvableClosure(Object[] state) {
		super(state);
	}
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    return Conversions.booleanObject((ProgramGripperParam.UnresolvedGripper.isResolvableImpl((ProgramGripperParam.UnresolvedGripper) state[0], (JoinPoint) state[1])));
  }
}
