/*
 * AroundClosure for getIOModel: run ignores its arguments and calls the static body with the
 * provider and join point held in state slots 0 and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetIOModelClosure extends AroundClosure {
    public GetIOModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        return GripperAPIProviderImpl.getIOModel_aroundBody4((GripperAPIProviderImpl) state[0], (JoinPoint) state[1]);
    }
}
