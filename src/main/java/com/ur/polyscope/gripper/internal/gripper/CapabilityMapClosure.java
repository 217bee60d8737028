/*
 * Holds the arguments of a capability-map call in its state array and, when run, passes them to
 * GripperCapabilitiesImpl.doCreateCapabilityMap.
 */
package com.ur.polyscope.gripper.internal.gripper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CapabilityMapClosure extends AroundClosure {

    public CapabilityMapClosure(Object[] args) {
        super(args);
    }

    /**
     * Slot order must match the array built in createCapabilityMap: instance, context, grippers,
     * join point.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.doCreateCapabilityMap((GripperCapabilitiesImpl) state[0], (GripperContext) state[1], (List) state[2], (JoinPoint) state[3]);
    }
}
