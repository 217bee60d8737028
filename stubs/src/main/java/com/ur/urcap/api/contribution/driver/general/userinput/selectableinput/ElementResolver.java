// Stand-in for the host API's ElementResolver: gives each element of a combo box input its stored id.

package com.ur.urcap.api.contribution.driver.general.userinput.selectableinput;

public abstract class ElementResolver<T> {

    /** The id under which the element is stored. */
    public abstract String getId(T element);
}
