// Stand-in for the host API's UserInput: one input on the installation screen.

package com.ur.urcap.api.contribution.driver.general.userinput;

public interface UserInput<T> {

    void setValueChangedListener(ValueChangedListener<T> listener);
}
