/*
 * Lets an around advice proceed into the gripper-selection lookup and returns whatever that body
 * returns.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripperSelectionClosure extends AroundClosure {
   public GetGripperSelectionClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // Slots follow the array built in getGripperSelection: instance, then join point.
      GripperFeedbackParametersImpl impl = (GripperFeedbackParametersImpl)this.state[0];
      JoinPoint point = (JoinPoint)this.state[1];
      return GripperFeedbackParametersImpl.getGripperSelectionBody(impl, point);
   }
}
