/*
 * Carries SimpleGripperContribution.getTitle into the around advice. run reads the receiver,
 * locale and join point from the stored state and returns getTitleImpl's String as an Object.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTitleClosure extends AroundClosure {
    public GetTitleClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        return SimpleGripperContribution.getTitleImpl((SimpleGripperContribution) state[0], (Locale) state[1], (JoinPoint) state[2]);
    }
}
