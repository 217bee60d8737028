// Stand-in for the host API's TreeStructureException: thrown when a change to the program tree breaks its rules.

package com.ur.urcap.api.domain.program.structure;

public class TreeStructureException extends Exception {

    public TreeStructureException(String message) {
        super(message);
    }
}
