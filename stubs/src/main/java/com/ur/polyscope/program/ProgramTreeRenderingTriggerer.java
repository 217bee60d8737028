// Stand-in for the host's ProgramTreeRenderingTriggerer: asks the host to repaint the program tree.
package com.ur.polyscope.program;

public interface ProgramTreeRenderingTriggerer {

    /**
     * Requests a repaint of the program tree after the given delay.
     *
     * @param delayMs the delay in milliseconds
     * @param flag    whether the whole tree should be rendered again
     */
    void reRenderTree(long delayMs, boolean flag);
}
