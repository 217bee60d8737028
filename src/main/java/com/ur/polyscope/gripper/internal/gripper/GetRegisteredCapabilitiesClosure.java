/*
 * Closure handed to UncaughtExceptionAspect by
 * MultiGripperCapabilityImpl.getRegisteredCapabilities; run reads its state as instance, gripper
 * and join point, and calls the body that looks up that gripper's registered capabilities.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRegisteredCapabilitiesClosure extends AroundClosure {

    public GetRegisteredCapabilitiesClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The args parameter is ignored; only the values captured in state at construction reach
        // the body.
        Object[] state = super.state;
        return MultiGripperCapabilityImpl.getRegisteredCapabilitiesBody((MultiGripperCapabilityImpl) state[0],
                (SelectableGripper) state[1], (JoinPoint) state[2]);
    }
}
