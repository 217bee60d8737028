/*
 * A FeedbackDefinition subtype that adds no state or behaviour of its own; its constructor passes
 * all three arguments to the superclass.
 */
package com.ur.polyscope.gripper.internal.gripper.feedback;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

public class BooleanFeedbackDefinition<T> extends FeedbackDefinition<T>{

    public BooleanFeedbackDefinition(String functionName, ScriptCodeGenerator<T> generator, T parameter) {
        super(functionName, generator, parameter);
    }
}
