/*
 * Carries SimpleGripperContribution.generatePreambleScript into the around advice. run reads the
 * receiver, script writer and join point from the stored state by position, calls
 * generatePreambleScriptImpl, and returns null.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.domain.script.ScriptWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GeneratePreambleScriptClosure extends AroundClosure {
    public GeneratePreambleScriptClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.generatePreambleScriptImpl((SimpleGripperContribution) state[0], (ScriptWriter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
