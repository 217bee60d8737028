/*
 * Outer closure of the single-gripper setGripperSelection chain: when NotNullArgumentAspect
 * proceeds, it calls setGripperSelectionGripperWrapped, which adds the UncaughtExceptionAspect
 * layer.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionGripperWrappedClosure extends AroundClosure {
    public SetGripperSelectionGripperWrappedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigBuilderImpl.setGripperSelectionGripperWrapped((ReleaseActionConfigBuilderImpl) state[0], (SelectableGripper) state[1], (JoinPoint) state[2]);
    }
}
