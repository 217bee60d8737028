// Stand-in for the host's ProgramNodeProxy: an API program node backed by a real program node it creates on demand.
package com.ur.polyscope.urcaps.programnodes;

public interface ProgramNodeProxy<T> {

    /** Creates the backing node (once) and returns it. */
    T createRealNode();

    /** The backing node, or null before it exists. */
    T getRealProgramNode();

    void setRealProgramNode(T node);
}
