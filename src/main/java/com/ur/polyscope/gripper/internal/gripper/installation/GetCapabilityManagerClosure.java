/*
 * Closure given to the uncaught-exception advice by SystemConfigurationImpl.getCapabilityManager;
 * run calls getCapabilityManager_aroundBody0 with the instance and join point held in state slots
 * 0 and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCapabilityManagerClosure extends AroundClosure {

    public GetCapabilityManagerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getCapabilityManager_aroundBody0((SystemConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
