/*
 * AroundClosure for getSystemAPI: run ignores its arguments and calls the static body with the
 * provider and join point held in state slots 0 and 1.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSystemAPIClosure extends AroundClosure {
    public GetSystemAPIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        return GripperAPIProviderImpl.getSystemAPI_aroundBody6((GripperAPIProviderImpl) state[0], (JoinPoint) state[1]);
    }
}
