/*
 * Runs isGripDetectionEnabledBody for the stored receiver and boxes its boolean with
 * Conversions.booleanObject, because run must return an Object; isGripDetectionEnabled unboxes it
 * again.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsGripDetectionEnabledClosure extends AroundClosure {
    public IsGripDetectionEnabledClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ToolbarParams.isGripDetectionEnabledBody((ToolbarParams) state[0], (JoinPoint) state[1]));
    }
}
