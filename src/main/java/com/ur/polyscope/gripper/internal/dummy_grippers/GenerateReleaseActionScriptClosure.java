/*
 * Carries SimpleGripperContribution.generateReleaseActionScript into the around advice. run reads
 * the receiver, script writer, release parameters and join point from the stored state by index
 * and calls generateReleaseActionScriptImpl. Its own argument is unused, and it returns null for
 * the void method.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.domain.script.ScriptWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenerateReleaseActionScriptClosure extends AroundClosure {
    public GenerateReleaseActionScriptClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.generateReleaseActionScriptImpl((SimpleGripperContribution) state[0], (ScriptWriter) state[1], (ReleaseActionParameters) state[2], (JoinPoint) state[3]);
        return null;
    }
}
