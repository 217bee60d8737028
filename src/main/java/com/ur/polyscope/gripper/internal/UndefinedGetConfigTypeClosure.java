/*
 * AspectJ around-closure whose run hands the UndefinedActionConfigImpl in state slot 0 and the
 * join point in slot 1 to getConfigTypeBody and returns its result.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UndefinedGetConfigTypeClosure extends AroundClosure {
    public UndefinedGetConfigTypeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return UndefinedActionConfigImpl.getConfigTypeBody((UndefinedActionConfigImpl) state[0], (JoinPoint) state[1]);
    }
}
