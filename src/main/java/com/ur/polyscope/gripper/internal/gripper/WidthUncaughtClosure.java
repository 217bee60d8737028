/*
 * Middle link for width registration: the not-null aspect runs it, and it forwards the stored
 * arguments to the method that adds the uncaught-exception layer.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WidthUncaughtClosure extends AroundClosure {

    public WidthUncaughtClosure(Object[] args) {
        super(args);
    }

    /**
     * Slot order follows the array built in registerWidthCapability; a mismatched slot fails with
     * ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterWidthCapability((GripperCapabilitiesImpl) state[0], (double) state[1], (double) state[2], (double) state[3], (double) state[4], (com.ur.urcap.api.domain.value.simple.Length.Unit) state[5], (JoinPoint) state[6]);
    }
}
