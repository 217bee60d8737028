// Stand-in for the host API's BooleanUserInput: a check box input.

package com.ur.urcap.api.contribution.driver.general.userinput.selectableinput;

import com.ur.urcap.api.contribution.driver.general.userinput.UserInput;

public interface BooleanUserInput extends UserInput<Boolean> {
}
