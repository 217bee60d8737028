// Stand-in for the host's ProgramNodeType: says whether a program node takes children and needs a placeholder.
package com.ur.polyscope.program.nodes;

public interface ProgramNodeType {

    boolean isChildrenAllowed();

    boolean isPlaceHolderRequired();
}
