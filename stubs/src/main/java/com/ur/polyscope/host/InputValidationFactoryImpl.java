// Host stand-in: makes the input validators the host offers to plug-ins.
package com.ur.polyscope.host;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

/**
 * A range validator accepts a value from min to max, both included.
 */
public class InputValidationFactoryImpl implements InputValidationFactory {

    @Override
    public InputValidator<Double> createDoubleRangeValidator(final double min, final double max) {
        return new InputValidator<Double>() {
            @Override
            public boolean isValid(Double value) {
                return value != null && value >= min && value <= max;
            }

            @Override
            public String getMessage(Double value) {
                return "Value must be between " + min + " and " + max;
            }
        };
    }
}
