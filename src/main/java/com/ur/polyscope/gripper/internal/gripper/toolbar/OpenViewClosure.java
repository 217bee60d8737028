/*
 * Carries the state array packed by openView and, when run, calls openViewBody with slot 0 as the
 * contribution and slot 1 as the join point.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class OpenViewClosure extends AroundClosure {
  public OpenViewClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    BasicGripperToolbarContribution.openViewBody((BasicGripperToolbarContribution)state[0],(JoinPoint)state[1]);
    return null;
  }
}
