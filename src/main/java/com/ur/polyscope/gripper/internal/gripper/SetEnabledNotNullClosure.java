/*
 * Outer closure for setEnabled, run by NotNullArgumentAspect; it unboxes the flag from its state
 * and calls setEnabledWrapped, which adds the UncaughtExceptionAspect layer, then returns null
 * because the method is void.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetEnabledNotNullClosure extends AroundClosure {

    public SetEnabledNotNullClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MultiGripperCapabilityImpl.setEnabledWrapped((MultiGripperCapabilityImpl) state[0],
                (SelectableGripper) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
