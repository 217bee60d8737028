/*
 * Innermost closure of the Optional setGripperSelection chain: it runs
 * setGripperSelectionOptionalBody with the builder, Optional and join point taken from the saved
 * state.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionOptionalBodyClosure extends AroundClosure {
    public SetGripperSelectionOptionalBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigBuilderImpl.setGripperSelectionOptionalBody((ReleaseActionConfigBuilderImpl) state[0], (Optional) state[1], (JoinPoint) state[2]);
    }
}
