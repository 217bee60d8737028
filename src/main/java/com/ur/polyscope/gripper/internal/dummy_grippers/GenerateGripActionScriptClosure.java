/*
 * Carries SimpleGripperContribution.generateGripActionScript into the around advice. run reads the
 * receiver, script writer, grip parameters and join point from the stored state by position, calls
 * generateGripActionScriptImpl, and returns null for the void method.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.domain.script.ScriptWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenerateGripActionScriptClosure extends AroundClosure {
    public GenerateGripActionScriptClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.generateGripActionScriptImpl((SimpleGripperContribution) state[0], (ScriptWriter) state[1], (GripActionParameters) state[2], (JoinPoint) state[3]);
        return null;
    }
}
