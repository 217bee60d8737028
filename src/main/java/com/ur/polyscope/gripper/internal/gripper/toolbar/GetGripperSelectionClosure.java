/*
 * Holds the receiver and join point for getGripperSelection, and on run calls
 * getGripperSelectionBody, which returns the selected gripper or throws when none is set.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGripperSelectionClosure extends AroundClosure {
    public GetGripperSelectionClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ToolbarParams.getGripperSelectionBody((ToolbarParams) state[0], (JoinPoint) state[1]);
    }
}
