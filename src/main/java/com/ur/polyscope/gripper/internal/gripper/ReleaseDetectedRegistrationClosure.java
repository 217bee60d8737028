/*
 * Inner step of release-detected registration: reached when the uncaught-exception advice
 * proceeds, it runs the body that checks the phase and duplicates before appending the definition.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseDetectedRegistrationClosure extends AroundClosure {
   public ReleaseDetectedRegistrationClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // Slot order matches the array built in releaseDetectedWrapperBody.
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      GripperFeedbackCapabilitiesImpl.registerReleaseDetectedCapabilityBody(impl, scriptCodeGenerator, point);
      return null;
   }
}
