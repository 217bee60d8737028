/*
 * Closure given to the uncaught-exception advice by
 * SystemConfigurationImpl.getControllableResourceModel; run calls
 * getControllableResourceModel_aroundBody4 with the instance and join point held in state slots 0
 * and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetControllableResourceModelClosure extends AroundClosure {

    public GetControllableResourceModelClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getControllableResourceModel_aroundBody4((SystemConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
