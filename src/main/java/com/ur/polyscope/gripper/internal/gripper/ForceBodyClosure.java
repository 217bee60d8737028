/*
 * Innermost link for force registration: run unpacks the stored instance, three force values, unit
 * and join point, and calls the registration body.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForceBodyClosure extends AroundClosure {

    public ForceBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * Each slot is cast back in the order the uncaught layer stored it, and the doubles are
     * unboxed from Double.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.doRegisterGrippingForceCapability((GripperCapabilitiesImpl) state[0], (double) state[1], (double) state[2], (double) state[3], (com.ur.urcap.api.domain.value.simple.Force.Unit) state[4], (JoinPoint) state[5]);
    }
}
