/*
 * Closure given to the uncaught-exception advice by SystemConfigurationImpl.getResourceModel; run
 * calls getResourceModel_aroundBody2 with the instance and join point held in state slots 0 and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetResourceModelClosure extends AroundClosure {

    public GetResourceModelClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getResourceModel_aroundBody2((SystemConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
