/*
 * Rejects an empty name with a fixed message. ValidateListener attaches it to the name input while
 * Validate is on.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

class NameValidator implements InputValidator<String> {
    final AdvancedGripperContribution contribution;

    NameValidator(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    @Override
    public boolean isValid(String value) {
        // Only the empty string fails. A string of spaces passes, and a null value throws.
        return !value.isEmpty();
    }

    @Override
    public String getMessage(String value) {
        // Returns the same message whatever the value is.
        return "Name cannot be empty";
    }
}
