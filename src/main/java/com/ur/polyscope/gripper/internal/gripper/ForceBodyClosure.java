package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost force closure: it unpacks the state array in packing order and runs the force body.
 */
public class ForceBodyClosure extends AroundClosure {

    public ForceBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.doRegisterGrippingForceCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (com.ur.urcap.api.domain.value.simple.Force.Unit) _args[4], (JoinPoint) _args[5]);
    }
}
