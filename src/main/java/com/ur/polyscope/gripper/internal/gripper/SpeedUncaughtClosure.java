package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer speed closure that the not-null aspect runs. It forwards the state to the
 * uncaught-exception layer.
 */
public class SpeedUncaughtClosure extends AroundClosure {

    public SpeedUncaughtClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterSpeedCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (double) _args[4], (com.ur.urcap.api.domain.value.simple.Speed.Unit) _args[5], (JoinPoint) _args[6]);
    }
}
