/*
 * Lets the null-argument advice proceed straight into the holding registration body, with no
 * uncaught-exception layer between them, unpacking instance, generator and join point in the order
 * registerHoldingCapability stored them.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HoldingRegistrationClosure extends AroundClosure {
   public HoldingRegistrationClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      GripperFeedbackCapabilitiesImpl.registerHoldingCapabilityBody(impl, scriptCodeGenerator, point);
      return null;
   }
}
