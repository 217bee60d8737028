/*
 * Runs ReleaseActionConfigImpl.getGripperSelectionBody when the around advice proceeds, casting
 * the saved state back to the config instance and its join point.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripperSelectionClosure extends AroundClosure {
    public GetGripperSelectionClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ReleaseActionConfigImpl.getGripperSelectionBody((ReleaseActionConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
