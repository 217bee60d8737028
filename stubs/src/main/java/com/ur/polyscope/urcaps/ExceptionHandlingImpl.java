// Host stand-in: ExceptionHandling that prints a stack trace down to the entry frame (the frames below it are the host's).
package com.ur.polyscope.urcaps;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Prints the exception and its causes like printStackTrace does, each list of frames ending with the first frame
 * that matches the entry point (the same frame, or the same class and method). A trace without such a frame is
 * printed whole.
 */
public class ExceptionHandlingImpl implements ExceptionHandling {

    @Override
    public String getStackTraceOutsidePolyScope(Throwable t, StackTraceElement entryPoint) {
        if (t == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Throwable current = t;
        boolean first = true;
        while (current != null && seen.add(current)) {
            text.append(first ? "" : "Caused by: ").append(current).append('\n');
            for (StackTraceElement frame : current.getStackTrace()) {
                text.append("\tat ").append(frame).append('\n');
                if (matches(frame, entryPoint)) {
                    break;
                }
            }
            first = false;
            current = current.getCause();
        }
        return text.toString();
    }

    private static boolean matches(StackTraceElement frame, StackTraceElement entryPoint) {
        if (entryPoint == null) {
            return false;
        }
        return frame.equals(entryPoint)
                || (frame.getClassName().equals(entryPoint.getClassName())
                        && frame.getMethodName().equals(entryPoint.getMethodName()));
    }
}
