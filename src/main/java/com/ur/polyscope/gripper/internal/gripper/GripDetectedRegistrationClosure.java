/*
 * Inner step of grip-detected registration: once the uncaught-exception advice proceeds, it
 * unpacks the saved instance, generator and join point and runs the body that checks and appends.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GripDetectedRegistrationClosure extends AroundClosure {
   public GripDetectedRegistrationClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      // The body is void, so the advice always gets null back from this closure.
      GripperFeedbackCapabilitiesImpl.registerGripDetectedCapabilityBody(impl, scriptCodeGenerator, point);
      return null;
   }
}
