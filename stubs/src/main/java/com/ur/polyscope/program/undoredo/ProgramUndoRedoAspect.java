// Stand-in for the host's ProgramUndoRedoAspect: the woven around advice of program changes; it runs the changed method.
package com.ur.polyscope.program.undoredo;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Single instance, as AspectJ aspects are. Runs the advised method and returns its result; RuntimeExceptions
 * and Errors reach the caller unchanged, other Throwables are wrapped in an IllegalStateException.
 */
public final class ProgramUndoRedoAspect {

    private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();

    private ProgramUndoRedoAspect() {
    }

    public static ProgramUndoRedoAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
