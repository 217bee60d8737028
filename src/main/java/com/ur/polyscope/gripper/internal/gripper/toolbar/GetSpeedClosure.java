/*
 * Carries a ToolbarParams and its join point so that advice can run ToolbarParams.getSpeedBody
 * when it proceeds; run ignores its args array.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSpeedClosure extends AroundClosure {
    public GetSpeedClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ToolbarParams.getSpeedBody((ToolbarParams) state[0], (JoinPoint) state[1]);
    }
}
