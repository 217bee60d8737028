/*
 * Innermost AspectJ around closure. It unpacks the instance, node class and join point from its
 * state array and runs the real registerAsGripper body.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterAsGripperBodyClosure extends AroundClosure
{
  public RegisterAsGripperBodyClosure(Object [] args)
  {
    super(args);
  }

  /**
   * The args parameter is not read, and all values come from the stored state.
   */
  public Object run(Object[]
    args) {
    Object[] state = this.state;
    GripperRegistrationManagerImpl ajc$this = (GripperRegistrationManagerImpl)state[0];

    return GripperRegistrationManagerImpl.registerAsGripper_aroundBody0(ajc$this, (Class)state[1], (JoinPoint)state[2]);
  }
}
