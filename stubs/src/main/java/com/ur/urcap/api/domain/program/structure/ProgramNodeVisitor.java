// Stand-in for the host API's ProgramNodeVisitor: visits the nodes of a program tree.

package com.ur.urcap.api.domain.program.structure;

public interface ProgramNodeVisitor {
}
