// Stand-in for the host's EditProgramService: edits the program tree on the plug-in's behalf.
package com.ur.polyscope.program.nodes;

public interface EditProgramService {

    /** Removes the node from the program tree. */
    void deleteNode(AbstractProgramNode node);
}
