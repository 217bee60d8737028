// Stand-in for the host's ParentDependentTreeInsertion: marks a node whose insertion depends on its parent.
package com.ur.polyscope.urcaps.programnodes;

public interface ParentDependentTreeInsertion {
}
