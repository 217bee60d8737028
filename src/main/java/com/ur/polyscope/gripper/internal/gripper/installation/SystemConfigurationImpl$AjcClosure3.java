package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the getResourceModel body with the instance and join point taken from state, in that order.
 */
public class SystemConfigurationImpl$AjcClosure3 extends AroundClosure {

    public SystemConfigurationImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getResourceModel_aroundBody2((SystemConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
