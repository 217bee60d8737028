/*
 * Outer closure for isEnabled, run by NotNullArgumentAspect; it passes instance, gripper and join
 * point to isEnabledWrapped, which adds the UncaughtExceptionAspect layer, and boxes the returned
 * boolean for the advice.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEnabledNotNullClosure extends AroundClosure {

    public IsEnabledNotNullClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(
                MultiGripperCapabilityImpl.isEnabledWrapped((MultiGripperCapabilityImpl) state[0],
                        (SelectableGripper) state[1], (JoinPoint) state[2]));
    }
}
