/*
 * Closure for UnresolvedGripper.getId: run ignores its arguments and returns getIdImpl for the
 * receiver and join point held in state.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnresolvedGripperIdClosure extends AroundClosure {

	public UnresolvedGripperIdClosure(Object[] state) {
		super(state);
	}
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    return ProgramGripperParam.UnresolvedGripper.getIdImpl((ProgramGripperParam.UnresolvedGripper) state[0], (JoinPoint) state[1]);
  }
}
