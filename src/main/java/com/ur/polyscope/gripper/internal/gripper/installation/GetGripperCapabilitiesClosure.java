/*
 * AroundClosure for getGripperCapabilities: run ignores its arguments and calls the static body
 * with the configuration and join point held in state slots 0 and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripperCapabilitiesClosure extends AroundClosure {
    public GetGripperCapabilitiesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        return GripperConfigurationImpl.getGripperCapabilities_aroundBody0((GripperConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
