package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost width closure: it unpacks the state array in the exact order it was packed and runs
 * the width body.
 */
public class WidthBodyClosure extends AroundClosure {

    public WidthBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.doRegisterWidthCapability((GripperCapabilitiesImpl) _args[0], (double) _args[1], (double) _args[2], (double) _args[3], (double) _args[4], (com.ur.urcap.api.domain.value.simple.Length.Unit) _args[5], (JoinPoint) _args[6]);
    }
}
