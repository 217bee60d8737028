/*
 * Outer step of grip-detected registration: the null-argument advice proceeds into it, and it
 * hands the same state to the wrapper body, which nests the uncaught-exception advice before the
 * real body runs.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GripDetectedWrapperClosure extends AroundClosure {
   public GripDetectedWrapperClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      GripperFeedbackCapabilitiesImpl impl = (GripperFeedbackCapabilitiesImpl)this.state[0];
      ScriptCodeGenerator scriptCodeGenerator = (ScriptCodeGenerator)this.state[1];
      JoinPoint point = (JoinPoint)this.state[2];
      GripperFeedbackCapabilitiesImpl.gripDetectedWrapperBody(impl, scriptCodeGenerator, point);
      return null;
   }
}
