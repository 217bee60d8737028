/*
 * Closure that the aspect runs for UnresolvedGripper.getDisplayName: run ignores its arguments and
 * passes the receiver and join point from state to getDisplayNameImpl.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnresolvedGripperDisplayNameClosure extends AroundClosure {

	public UnresolvedGripperDisplayNameClosure(Object[] state) {
		super(state);
	}
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    return ProgramGripperParam.UnresolvedGripper.getDisplayNameImpl((ProgramGripperParam.UnresolvedGripper) state[0], (JoinPoint) state[1]);
  }
}
