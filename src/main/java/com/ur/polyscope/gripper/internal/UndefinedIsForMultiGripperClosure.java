/*
 * AspectJ around-closure that calls isForMultiGripperBody with the config in state slot 0 and the
 * join point in slot 1, boxing the boolean through Conversions.booleanObject because run must
 * return an Object.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UndefinedIsForMultiGripperClosure extends AroundClosure {
    public UndefinedIsForMultiGripperClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(UndefinedActionConfigImpl.isForMultiGripperBody((UndefinedActionConfigImpl) state[0], (JoinPoint) state[1]));
    }
}
