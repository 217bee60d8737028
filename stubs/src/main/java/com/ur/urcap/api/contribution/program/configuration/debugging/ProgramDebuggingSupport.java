// Stand-in for the host API's ProgramDebuggingSupport: debugging options for the nodes below a program node.

package com.ur.urcap.api.contribution.program.configuration.debugging;

public interface ProgramDebuggingSupport {

    void setAllowBreakpointOnChildNodesInSubtree(boolean allow);

    void setAllowStartFromChildNodesInSubtree(boolean allow);
}
