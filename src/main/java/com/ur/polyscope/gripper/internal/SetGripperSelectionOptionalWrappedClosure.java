/*
 * Outer closure of the Optional setGripperSelection chain: when NotNullArgumentAspect proceeds, it
 * calls setGripperSelectionOptionalWrapped for the second advice layer.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperSelectionOptionalWrappedClosure extends AroundClosure {
    public SetGripperSelectionOptionalWrappedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigBuilderImpl.setGripperSelectionOptionalWrapped((ReleaseActionConfigBuilderImpl) state[0], (Optional) state[1], (JoinPoint) state[2]);
    }
}
