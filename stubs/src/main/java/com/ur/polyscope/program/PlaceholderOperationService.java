// Stand-in for the host's PlaceholderOperationService: puts a placeholder child into a program node.
package com.ur.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface PlaceholderOperationService {

    /** Inserts a placeholder child into the node; true when one was inserted. */
    boolean insertPlaceholderNodeToGivenNode(AbstractProgramNode node);
}
