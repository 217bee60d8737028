// Host stand-in: what the aspects share: proceeding a join point and finding its method's parameter annotations.
package com.ur.polyscope.valueobjects.aspects;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

final class Advice {

    private Advice() {
    }

    /**
     * Runs the advised code and returns its result (boxed, null for void). RuntimeExceptions and
     * Errors pass unchanged; other Throwables are wrapped in UndeclaredThrowableException.
     */
    static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new UndeclaredThrowableException(t);
        }
    }

    /**
     * Throws IllegalArgumentException for the first argument whose parameter carries
     * {@code annotation} and which {@code rejected} refuses.
     */
    static void check(ProceedingJoinPoint joinPoint, Class<? extends Annotation> annotation,
                      Predicate<Object> rejected, String rule) {
        Signature signature = joinPoint.getSignature();
        if (!(signature instanceof MethodSignature)) {
            return;
        }
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = method(methodSignature);
        if (method == null) {
            return;
        }
        Object[] args = joinPoint.getArgs();
        Annotation[][] annotations = method.getParameterAnnotations();
        String[] names = methodSignature.getParameterNames();
        for (int i = 0; i < annotations.length && i < args.length; i++) {
            if (has(annotations[i], annotation) && rejected.test(args[i])) {
                String name = names != null && i < names.length ? names[i] : "#" + i;
                throw new IllegalArgumentException("Argument '" + name + "' of "
                        + method.getDeclaringClass().getSimpleName() + "." + method.getName() + " " + rule);
            }
        }
    }

    private static boolean has(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * The signature's method; when aspectjrt cannot resolve it, searches the declaring type and
     * its supertypes for a method of that name whose parameter types match.
     */
    static Method method(MethodSignature signature) {
        Method method = signature.getMethod();
        if (method != null) {
            return method;
        }
        Class<?> declaring = signature.getDeclaringType();
        Class<?>[] types = signature.getParameterTypes();
        Deque<Class<?>> todo = new ArrayDeque<>();
        Set<Class<?>> seen = new HashSet<>();
        if (declaring != null) {
            todo.add(declaring);
        }
        while (!todo.isEmpty()) {
            Class<?> type = todo.poll();
            if (!seen.add(type)) {
                continue;
            }
            for (Method candidate : type.getDeclaredMethods()) {
                if (candidate.getName().equals(signature.getName()) && matches(candidate.getParameterTypes(), types)) {
                    return candidate;
                }
            }
            if (type.getSuperclass() != null) {
                todo.add(type.getSuperclass());
            }
            todo.addAll(Arrays.asList(type.getInterfaces()));
        }
        return null;
    }

    /** Equal types; a type aspectjrt could not load matches any type with the same count. */
    private static boolean matches(Class<?>[] actual, Class<?>[] wanted) {
        if (wanted == null) {
            return true;
        }
        if (actual.length != wanted.length) {
            return false;
        }
        for (int i = 0; i < actual.length; i++) {
            if (wanted[i] != actual[i] && wanted[i] != ClassNotFoundException.class) {
                return false;
            }
        }
        return true;
    }
}
