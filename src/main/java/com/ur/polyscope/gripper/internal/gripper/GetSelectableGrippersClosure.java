/*
 * Closure that UncaughtExceptionAspect runs for MultiGripperCapabilityImpl.getSelectableGrippers;
 * run reads the instance and join point from state and returns the body's copied gripper list.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSelectableGrippersClosure extends AroundClosure {

    public GetSelectableGrippersClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return MultiGripperCapabilityImpl.getSelectableGrippersBody((MultiGripperCapabilityImpl) state[0],
                (JoinPoint) state[1]);
    }
}
