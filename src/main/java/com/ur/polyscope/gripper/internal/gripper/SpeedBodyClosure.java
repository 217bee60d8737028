/*
 * Innermost link for speed registration: run unpacks the instance, four speed values, unit and
 * join point, and calls the registration body.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeedBodyClosure extends AroundClosure {

    public SpeedBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * The four doubles are min, max, grip and release speed, unboxed from Double in the order they
     * were stored.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.doRegisterSpeedCapability((GripperCapabilitiesImpl) state[0], (double) state[1], (double) state[2], (double) state[3], (double) state[4], (com.ur.urcap.api.domain.value.simple.Speed.Unit) state[5], (JoinPoint) state[6]);
    }
}
