// Stand-in for the host API's CustomUserInputConfiguration: the inputs a gripper puts on its installation screen.

package com.ur.urcap.api.contribution.driver.general.userinput;

import com.ur.urcap.api.contribution.driver.general.userinput.enterableinput.StringUserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.BooleanUserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.ElementResolver;

import java.util.List;

import javax.swing.Icon;

public interface CustomUserInputConfiguration {

    void setDescriptionText(String text);

    void addText(String label, String text);

    void addText(String label, Icon icon, String text);

    /** Adds an empty cell to the layout. */
    void addFiller();

    UserInput<Integer> registerIntegerInput(String id, String label, String suffix, int defaultValue, int min, int max);

    StringUserInput registerStringInput(String id, String label, String defaultValue);

    BooleanUserInput registerBooleanInput(String id, String label, boolean defaultValue);

    <T> UserInput<T> registerPreselectedComboBoxInput(String id, String label, T preselected, List<T> elements,
            ElementResolver<T> resolver);
}
