/*
 * Middle link for force registration: the not-null aspect runs it, and it forwards the stored
 * arguments to the method that adds the uncaught-exception layer.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForceUncaughtClosure extends AroundClosure {

    public ForceUncaughtClosure(Object[] args) {
        super(args);
    }

    /**
     * Slot order follows the array built in registerGrippingForceCapability; a mismatched slot
     * fails with ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterGrippingForceCapability((GripperCapabilitiesImpl) state[0], (double) state[1], (double) state[2], (double) state[3], (com.ur.urcap.api.domain.value.simple.Force.Unit) state[4], (JoinPoint) state[5]);
    }
}
