/*
 * Wraps ScriptGenerationParams.forceBody so the around advice can run it, unpacking the params
 * from state[0] and the join point from state[1], as packed by getForce.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetForceClosure extends AroundClosure {
    public GetForceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ScriptGenerationParams.forceBody((ScriptGenerationParams)state[0], (JoinPoint)state[1]);
    }
}
