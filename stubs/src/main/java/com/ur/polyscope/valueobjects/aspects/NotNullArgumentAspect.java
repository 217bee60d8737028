// Stand-in for the host's NotNullArgumentAspect: rejects null arguments of @NotNull parameters, then runs the method.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.NotNull;

import org.aspectj.lang.ProceedingJoinPoint;

public final class NotNullArgumentAspect {

    private static final NotNullArgumentAspect INSTANCE = new NotNullArgumentAspect();

    private NotNullArgumentAspect() {
    }

    public static NotNullArgumentAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Throws IllegalArgumentException when an argument for a {@code @NotNull} parameter is null;
     * otherwise returns what the method returns.
     */
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        Advice.check(joinPoint, NotNull.class, argument -> argument == null, "must not be null");
        return Advice.proceed(joinPoint);
    }
}
