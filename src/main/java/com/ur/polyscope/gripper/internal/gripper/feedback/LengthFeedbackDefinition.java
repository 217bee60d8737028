package com.ur.polyscope.gripper.internal.gripper.feedback;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.domain.value.simple.Length;

/**
 * A feedback definition whose function reports a length, kept with the unit it is reported in.
 */
public class LengthFeedbackDefinition<T> extends FeedbackDefinition<T> {

    private final Length.Unit unit;

    /**
     * The unit is kept as given and cannot change later; function name, generator and parameter
     * are handled by FeedbackDefinition.
     */
    public LengthFeedbackDefinition(String functionName, ScriptCodeGenerator<T> generator, T parameter, Length.Unit unit) {
        super(functionName, generator, parameter);
        this.unit = unit;
    }

    public Length.Unit getUnit() {
        return unit;
    }
}
