/*
 * Wraps ScriptGenerationParams.vacuumBody so the around advice can run it, unpacking the params
 * from state[0] and the join point from state[1], as packed by getVacuum.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetVacuumClosure extends AroundClosure {
    public GetVacuumClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return ScriptGenerationParams.vacuumBody((ScriptGenerationParams)state[0], (JoinPoint)state[1]);
    }
}
