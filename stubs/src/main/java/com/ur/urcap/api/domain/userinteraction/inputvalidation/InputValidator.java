// Stand-in for the host API's InputValidator: decides whether an entered value is valid.

package com.ur.urcap.api.domain.userinteraction.inputvalidation;

public interface InputValidator<T> {

    boolean isValid(T value);

    /** The message shown when the value is not valid. */
    String getMessage(T value);
}
