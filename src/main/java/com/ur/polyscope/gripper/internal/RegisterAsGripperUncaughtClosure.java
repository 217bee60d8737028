/*
 * Outer AspectJ around closure, run by the not-null argument aspect. It passes the same three
 * state slots on to the uncaught exception layer.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterAsGripperUncaughtClosure extends AroundClosure
{
  public RegisterAsGripperUncaughtClosure(Object [] args)
  {
    super(args);
  }

  /**
   * Slot order must match the array filled in registerAsGripper.
   */
  public Object run(Object[]
    args) {
    Object[] state = this.state;
    GripperRegistrationManagerImpl ajc$this = (GripperRegistrationManagerImpl)state[0];

    return GripperRegistrationManagerImpl.registerAsGripper_aroundBody2(ajc$this, (Class)state[1], (JoinPoint)state[2]);
  }
}
