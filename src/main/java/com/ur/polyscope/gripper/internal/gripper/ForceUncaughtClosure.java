package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer force closure that the not-null aspect runs. It forwards the state to the
 * uncaught-exception layer.
 */
public class ForceUncaughtClosure extends AroundClosure {

    public ForceUncaughtClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterGrippingForceCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (com.ur.urcap.api.domain.value.simple.Force.Unit) _args[4], (JoinPoint) _args[5]);
    }
}
