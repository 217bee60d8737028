/*
 * Wraps ScriptGenerationParams.widthBody so the around advice can run it, unpacking the params
 * from state[0] and the join point from state[1], as packed by getWidth.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetWidthClosure extends AroundClosure {
    public GetWidthClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ScriptGenerationParams.widthBody((ScriptGenerationParams)state[0], (JoinPoint)state[1]);
    }
}
