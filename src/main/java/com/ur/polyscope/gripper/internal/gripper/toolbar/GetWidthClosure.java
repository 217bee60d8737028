/*
 * Carries a ToolbarParams and its join point so that advice can run ToolbarParams.getWidthBody
 * when it proceeds; run ignores its args array.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetWidthClosure extends AroundClosure {
    public GetWidthClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ToolbarParams.getWidthBody((ToolbarParams) state[0], (JoinPoint) state[1]);
    }
}
