/*
 * Runs the not-holding registration body once the null-argument advice proceeds; it reads the
 * state slots in the order registerNotHoldingCapability filled them, so the two must change
 * together.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotHoldingRegistrationClosure extends AroundClosure {
   public NotHoldingRegistrationClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      GripperFeedbackCapabilitiesImpl.registerNotHoldingCapabilityBody(impl, scriptCodeGenerator, point);
      return null;
   }
}
