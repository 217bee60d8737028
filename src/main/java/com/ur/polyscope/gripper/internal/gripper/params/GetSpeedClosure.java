/*
 * Wraps ScriptGenerationParams.speedBody so the around advice can run it, unpacking the params
 * from state[0] and the join point from state[1], as packed by getSpeed.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSpeedClosure extends AroundClosure {
    public GetSpeedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ScriptGenerationParams.speedBody((ScriptGenerationParams)state[0], (JoinPoint)state[1]);
    }
}
