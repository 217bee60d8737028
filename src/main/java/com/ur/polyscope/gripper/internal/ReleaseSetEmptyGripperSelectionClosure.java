/*
 * AspectJ around-closure that, when run, calls setEmptyGripperSelectionBody with the builder held
 * in state slot 0 and the join point in slot 1, returning its result.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseSetEmptyGripperSelectionClosure extends AroundClosure {
    public ReleaseSetEmptyGripperSelectionClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigBuilderImpl.setEmptyGripperSelectionBody((ReleaseActionConfigBuilderImpl) state[0], (JoinPoint) state[1]);
    }
}
