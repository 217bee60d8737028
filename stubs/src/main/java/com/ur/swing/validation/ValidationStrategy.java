// Stand-in for the host's ValidationStrategy: decides whether a field's text is valid and says why not.
package com.ur.swing.validation;

public interface ValidationStrategy {

    boolean isValid(String text);

    /** The message shown for text that is not valid. */
    String getErrorMessage(String text);
}
