// Stand-in for the host API's InputValidationFactory: makes the usual input validators.

package com.ur.urcap.api.domain.userinteraction.inputvalidation;

public interface InputValidationFactory {

    /** A validator that accepts min <= value <= max. */
    InputValidator<Double> createDoubleRangeValidator(double min, double max);
}
