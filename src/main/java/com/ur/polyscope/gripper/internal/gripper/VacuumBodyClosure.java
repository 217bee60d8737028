/*
 * Innermost link for vacuum registration: run unpacks the instance, three pressure values, unit
 * and join point, and calls the registration body.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VacuumBodyClosure extends AroundClosure {

    public VacuumBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * Each slot is cast back in the order the uncaught layer stored it, and the doubles are
     * unboxed from Double.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.doRegisterGrippingVacuumCapability((GripperCapabilitiesImpl) state[0], (double) state[1], (double) state[2], (double) state[3], (com.ur.urcap.api.domain.value.simple.Pressure.Unit) state[4], (JoinPoint) state[5]);
    }
}
