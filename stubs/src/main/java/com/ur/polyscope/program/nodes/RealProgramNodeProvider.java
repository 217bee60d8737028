// Stand-in for the host's RealProgramNodeProvider: creates the host's real program node for a program node service.
package com.ur.polyscope.program.nodes;

public interface RealProgramNodeProvider {

    /** Creates the real node (view and contribution) of the service with the given class. */
    ProgramNode get(Class<?> serviceClass);
}
