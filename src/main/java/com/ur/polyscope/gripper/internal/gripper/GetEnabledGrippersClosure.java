/*
 * Closure that UncaughtExceptionAspect runs for MultiGripperSupportImpl.getSelectableGrippers; it
 * reads the instance and join point from its state and calls the enabled-gripper filter.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetEnabledGrippersClosure extends AroundClosure {

    public GetEnabledGrippersClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return MultiGripperSupportImpl.getSelectableGrippersBody((MultiGripperSupportImpl) state[0],
                (JoinPoint) state[1]);
    }
}
