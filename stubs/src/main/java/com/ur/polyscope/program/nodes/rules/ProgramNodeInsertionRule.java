// Stand-in for the host's ProgramNodeInsertionRule: decides whether a node may be inserted under a parent.
package com.ur.polyscope.program.nodes.rules;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramNodeInsertionRule {

    boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index);

    /** Why canInsert refused. */
    String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index);
}
