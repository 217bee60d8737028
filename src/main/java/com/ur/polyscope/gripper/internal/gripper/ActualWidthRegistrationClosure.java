/*
 * Carries the arguments of an actual-width registration into an around advice and, when the advice
 * proceeds, runs the registration body with them.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.domain.value.simple.Length;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActualWidthRegistrationClosure extends AroundClosure {
   public ActualWidthRegistrationClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // Slots are read in the order registerActualWidthCapability stored them: instance,
      // generator, unit, then join point, so both sides must change together.
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      Length.Unit unit = (Length.Unit)this.state[2];
      JoinPoint point = (JoinPoint)this.state[3];
      GripperFeedbackCapabilitiesImpl.registerActualWidthCapabilityBody(impl, scriptCodeGenerator, unit, point);
      return null;
   }
}
