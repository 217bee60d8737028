// Stand-in for the host's ProgramUndoRedoAspect: the woven around advice of program changes; it runs the changed method as one undo step of the host program.
package com.ur.polyscope.program.undoredo;

import com.ur.polyscope.host.HostProgram;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Single instance, as AspectJ aspects are. Runs the advised method and returns its result, through
 * the host program's undo recording when one is set; RuntimeExceptions and Errors reach the caller
 * unchanged, other Throwables are wrapped in an IllegalStateException.
 */
public final class ProgramUndoRedoAspect {

    private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();

    private HostProgram program;

    private ProgramUndoRedoAspect() {
    }

    public static ProgramUndoRedoAspect aspectOf() {
        return INSTANCE;
    }

    /** The program whose undo steps the advised changes become. */
    public void setProgram(HostProgram program) {
        this.program = program;
    }

    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) {
        if (program == null) {
            return proceed(joinPoint);
        }
        final Object[] result = new Object[1];
        program.recordChange(joinPoint.getTarget(), () -> result[0] = proceed(joinPoint));
        return result[0];
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
