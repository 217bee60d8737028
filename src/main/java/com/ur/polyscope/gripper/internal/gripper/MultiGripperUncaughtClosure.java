/*
 * Middle link for multi-gripper registration: the not-null aspect runs it, and it forwards the
 * instance, provider and join point to the uncaught-exception layer.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiGripperUncaughtClosure extends AroundClosure {

    public MultiGripperUncaughtClosure(Object[] args) {
        super(args);
    }

    /**
     * Slot order follows the array built in registerMultiGripperCapability: instance, provider,
     * join point.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.uncaughtRegisterMultiGripperCapability((GripperCapabilitiesImpl) state[0], (GripperListProvider) state[1], (JoinPoint) state[2]);
    }
}
