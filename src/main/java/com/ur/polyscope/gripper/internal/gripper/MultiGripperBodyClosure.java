/*
 * Innermost link for multi-gripper registration: run unpacks the stored instance, gripper list
 * provider and join point, and calls the registration body.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiGripperBodyClosure extends AroundClosure {

    public MultiGripperBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * Slot order must match the array built in uncaughtRegisterMultiGripperCapability; a
     * mismatched slot fails with ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GripperCapabilitiesImpl.doRegisterMultiGripperCapability((GripperCapabilitiesImpl) state[0], (GripperListProvider) state[1], (JoinPoint) state[2]);
    }
}
