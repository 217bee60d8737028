/*
 * Switches validation of the name input on and off to follow the Validate checkbox.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;
import com.ur.urcap.api.contribution.driver.general.userinput.enterableinput.StringUserInput;

class ValidateListener implements ValueChangedListener<Boolean> {
    /**
     * The name input that receives or loses the validator.
     */
    private final StringUserInput stringInput;
    final AdvancedGripperContribution contribution;

    ValidateListener(AdvancedGripperContribution contribution, StringUserInput stringInput) {
        this.contribution = contribution;
        this.stringInput = stringInput;
    }

    @Override
    public void onValueChanged(Boolean value) {
        // Auto-unboxing happens here, so a null value throws NullPointerException.
        if (value) {
            // Turning Validate on attaches a new NameValidator each time.
            this.stringInput.setErrorValidator(new NameValidator(contribution));
        } else {
            // Turning Validate off passes null in place of a validator.
            this.stringInput.setErrorValidator(null);
        }
    }
}
