// Stand-in for the host API's StringUserInput: a text input that can have an error validator.

package com.ur.urcap.api.contribution.driver.general.userinput.enterableinput;

import com.ur.urcap.api.contribution.driver.general.userinput.UserInput;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

public interface StringUserInput extends UserInput<String> {

    /** Sets the validator that marks the input as erroneous; null removes it. */
    void setErrorValidator(InputValidator<String> validator);
}
