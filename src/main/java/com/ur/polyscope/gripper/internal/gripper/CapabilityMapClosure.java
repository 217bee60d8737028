package com.ur.polyscope.gripper.internal.gripper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The not-null aspect runs this closure. It unpacks the context and the grippers, then builds the
 * capability map.
 */
public class CapabilityMapClosure extends AroundClosure {

    public CapabilityMapClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] _state) {
        Object[] _args = this.state;
        return GripperCapabilitiesImpl.doCreateCapabilityMap((GripperCapabilitiesImpl) _args[0], (GripperContext) _args[1], (List) _args[2], (JoinPoint) _args[3]);
    }
}
