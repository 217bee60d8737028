package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost vacuum closure: it unpacks the state array in packing order and runs the vacuum body.
 */
public class VacuumBodyClosure extends AroundClosure {

    public VacuumBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.doRegisterGrippingVacuumCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (com.ur.urcap.api.domain.value.simple.Pressure.Unit) _args[4], (JoinPoint) _args[5]);
    }
}
