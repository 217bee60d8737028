package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost speed closure: it unpacks the state array in packing order and runs the speed body.
 */
public class SpeedBodyClosure extends AroundClosure {

    public SpeedBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.doRegisterSpeedCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (double) _args[4], (com.ur.urcap.api.domain.value.simple.Speed.Unit) _args[5], (JoinPoint) _args[6]);
    }
}
