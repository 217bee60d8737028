/*
 * AspectJ around-closure whose run passes the config in state slot 0 and the join point in slot 1
 * to getGripperSelectionBody; the arguments given to run are not used.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UndefinedGetGripperSelectionClosure extends AroundClosure {
    public UndefinedGetGripperSelectionClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return UndefinedActionConfigImpl.getGripperSelectionBody((UndefinedActionConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
