// Stand-in for the host API's ValueChangedListener: told when the operator changes an input's value.

package com.ur.urcap.api.contribution.driver.general.userinput;

public interface ValueChangedListener<T> {

    void onValueChanged(T value);
}
