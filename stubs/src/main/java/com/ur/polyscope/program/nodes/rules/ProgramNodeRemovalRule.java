// Stand-in for the host's ProgramNodeRemovalRule: decides whether a node may be removed from the program.
package com.ur.polyscope.program.nodes.rules;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramNodeRemovalRule {

    boolean canRemove(AbstractProgramNode node);

    /** Why canRemove refused. */
    String getErrorMessage(AbstractProgramNode node);
}
