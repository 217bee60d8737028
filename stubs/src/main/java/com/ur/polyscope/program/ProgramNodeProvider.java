// Stand-in for the host's ProgramNodeProvider: creates the program node for a program node service class.
package com.ur.polyscope.program;

import com.ur.urcap.api.domain.program.nodes.ProgramNode;

public interface ProgramNodeProvider {

    ProgramNode get(Class<?> serviceClass);
}
