// Stand-in for the host API's ProgramNode: the marker type of a node that can be put in the program tree.

package com.ur.urcap.api.domain.program.nodes;

public interface ProgramNode {
}
