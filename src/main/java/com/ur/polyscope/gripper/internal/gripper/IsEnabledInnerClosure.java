/*
 * Innermost closure for MultiGripperCapabilityImpl.isEnabled, run under UncaughtExceptionAspect;
 * it calls the ownership-checking isEnabledBody with instance, gripper and join point from state,
 * and boxes the boolean because run returns Object.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEnabledInnerClosure extends AroundClosure {

    public IsEnabledInnerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(
                MultiGripperCapabilityImpl.isEnabledBody((MultiGripperCapabilityImpl) state[0],
                        (SelectableGripper) state[1], (JoinPoint) state[2]));
    }
}
