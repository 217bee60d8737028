/*
 * Innermost closure for setEnabled, run under UncaughtExceptionAspect; it unboxes the flag from
 * its state of instance, gripper, flag and join point, calls setEnabledBody, and returns null
 * because the method is void.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetEnabledInnerClosure extends AroundClosure {

    public SetEnabledInnerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MultiGripperCapabilityImpl.setEnabledBody((MultiGripperCapabilityImpl) state[0],
                (SelectableGripper) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
