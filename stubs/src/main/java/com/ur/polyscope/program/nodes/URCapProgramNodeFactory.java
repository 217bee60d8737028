// Stand-in for the host's URCapProgramNodeFactory: creates program nodes through the provider registered for a service class.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.program.ProgramNodeProvider;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;

public interface URCapProgramNodeFactory {

    ProgramNode createProgramNode(Class<?> serviceClass);

    void addProgramNodeProvider(ProgramNodeProvider provider, Class<?> serviceClass);
}
