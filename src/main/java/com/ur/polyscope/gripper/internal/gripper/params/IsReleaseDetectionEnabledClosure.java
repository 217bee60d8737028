/*
 * Wraps ScriptGenerationParams.releaseDetectionEnabledBody so the around advice can run it,
 * unpacking the params from state[0] and the join point from state[1]; the boolean result is boxed
 * because run must return an Object.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsReleaseDetectionEnabledClosure extends AroundClosure {
    public IsReleaseDetectionEnabledClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        boolean enabled = ScriptGenerationParams.releaseDetectionEnabledBody((ScriptGenerationParams)state[0], (JoinPoint)state[1]);
        return Conversions.booleanObject(enabled);
    }
}
