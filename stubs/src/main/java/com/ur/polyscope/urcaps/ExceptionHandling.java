// Stand-in for the host's ExceptionHandling: turns a plug-in's exception into stack-trace text for the operator.
package com.ur.polyscope.urcaps;

public interface ExceptionHandling {

    /** The stack trace of the exception, cut after the given entry frame (the host's frames below it are left out). */
    String getStackTraceOutsidePolyScope(Throwable t, StackTraceElement entryPoint);
}
