/*
 * Carries the state array packed by closeView and, when run, passes slot 0 as the contribution and
 * slot 1 as the join point to closeViewBody.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class CloseViewClosure extends AroundClosure {
  public CloseViewClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    BasicGripperToolbarContribution.closeViewBody((BasicGripperToolbarContribution)state[0],(JoinPoint)state[1]);
    return null;
  }
}
