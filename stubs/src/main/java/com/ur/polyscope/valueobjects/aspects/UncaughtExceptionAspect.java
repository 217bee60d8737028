// Stand-in for the host's UncaughtExceptionAspect: runs the advised method and lets its exceptions reach the caller.
package com.ur.polyscope.valueobjects.aspects;

import org.aspectj.lang.ProceedingJoinPoint;

public final class UncaughtExceptionAspect {

    private static final UncaughtExceptionAspect INSTANCE = new UncaughtExceptionAspect();

    private UncaughtExceptionAspect() {
    }

    public static UncaughtExceptionAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Returns the method's result (boxed, null for void). RuntimeExceptions and Errors reach the
     * caller unchanged; checked Throwables are wrapped in UndeclaredThrowableException.
     */
    public Object aroundMethod(ProceedingJoinPoint joinPoint) {
        return Advice.proceed(joinPoint);
    }
}
