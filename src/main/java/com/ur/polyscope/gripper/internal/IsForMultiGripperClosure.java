/*
 * Runs ReleaseActionConfigImpl.isForMultiGripperBody when the around advice proceeds, and boxes
 * the boolean with Conversions.booleanObject because an around closure must return Object.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsForMultiGripperClosure extends AroundClosure {
    public IsForMultiGripperClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(ReleaseActionConfigImpl.isForMultiGripperBody((ReleaseActionConfigImpl) state[0], (JoinPoint) state[1]));
    }
}
