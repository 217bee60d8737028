/*
 * The outer closure for WidthParam.updateCapability. When NotNullArgumentAspect proceeds, run
 * unpacks the seven stored slots by fixed index and calls updateCapability_aroundBody2, which then
 * wraps the body in the uncaught-exception advice.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.urcap.api.domain.value.simple.Length;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateWidthCapabilityUncaughtClosure extends AroundClosure {
    public UpdateWidthCapabilityUncaughtClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WidthParam.updateCapability_aroundBody2((WidthParam)state[0], Conversions.doubleValue(state[1]), Conversions.doubleValue(state[2]), Conversions.doubleValue(state[3]), Conversions.doubleValue(state[4]), (Length.Unit)state[5], (JoinPoint)state[6]);
        return null;
    }
}
