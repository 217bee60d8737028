// Stand-in for the host's StringNotNullOrEmptyAspect: rejects null or empty arguments of @StringNotNullOrEmpty parameters, then runs the method.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;

import org.aspectj.lang.ProceedingJoinPoint;

public final class StringNotNullOrEmptyAspect {

    private static final StringNotNullOrEmptyAspect INSTANCE = new StringNotNullOrEmptyAspect();

    private StringNotNullOrEmptyAspect() {
    }

    public static StringNotNullOrEmptyAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Throws IllegalArgumentException when an argument for a {@code @StringNotNullOrEmpty}
     * parameter is null or an empty string; otherwise returns what the method returns.
     */
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        Advice.check(joinPoint, StringNotNullOrEmpty.class,
                argument -> argument == null || argument.toString().isEmpty(), "must not be null or empty");
        return Advice.proceed(joinPoint);
    }
}
