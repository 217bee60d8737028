package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer width closure that the not-null aspect runs. It forwards the state to the
 * uncaught-exception layer.
 */
public class WidthUncaughtClosure extends AroundClosure {

    public WidthUncaughtClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterWidthCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (double) _args[4], (com.ur.urcap.api.domain.value.simple.Length.Unit) _args[5], (JoinPoint) _args[6]);
    }
}
