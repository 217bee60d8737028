/*
 * Innermost closure of the single-gripper setGripperSelection chain: it runs
 * setGripperSelectionGripperBody with the builder, gripper and join point that
 * setGripperSelectionGripperWrapped packed.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionGripperBodyClosure extends AroundClosure {
    public SetGripperSelectionGripperBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigBuilderImpl.setGripperSelectionGripperBody((ReleaseActionConfigBuilderImpl) state[0], (SelectableGripper) state[1], (JoinPoint) state[2]);
    }
}
