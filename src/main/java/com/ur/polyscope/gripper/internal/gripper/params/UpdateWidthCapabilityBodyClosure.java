/*
 * The inner closure for WidthParam.updateCapability. When UncaughtExceptionAspect proceeds, run
 * reads its stored state rather than args, unboxes the four widths, casts the unit and join point,
 * and calls updateCapability_aroundBody0; it returns null.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.urcap.api.domain.value.simple.Length;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateWidthCapabilityBodyClosure extends AroundClosure {
    public UpdateWidthCapabilityBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WidthParam.updateCapability_aroundBody0((WidthParam)state[0], Conversions.doubleValue(state[1]), Conversions.doubleValue(state[2]), Conversions.doubleValue(state[3]), Conversions.doubleValue(state[4]), (Length.Unit)state[5], (JoinPoint)state[6]);
        return null;
    }
}
