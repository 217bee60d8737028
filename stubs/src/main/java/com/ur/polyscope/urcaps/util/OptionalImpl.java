// Stand-in for the host's OptionalImpl: the host's plain implementation of the API's Optional and of its own.
package com.ur.polyscope.urcaps.util;

import com.ur.urcap.api.util.Optional;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A value or nothing. {@code of(null)} gives an empty optional.
 */
public final class OptionalImpl<T> implements Optional<T>, com.ur.util.Optional<T> {

    private static final OptionalImpl<?> EMPTY = new OptionalImpl<>(null);

    private final T value;

    private OptionalImpl(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalImpl<T> empty() {
        return (OptionalImpl<T>) EMPTY;
    }

    public static <T> OptionalImpl<T> of(T value) {
        return value == null ? empty() : new OptionalImpl<>(value);
    }

    @Override
    public boolean isPresent() {
        return value != null;
    }

    /** The value; throws NoSuchElementException when empty. */
    @Override
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Optional is empty");
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OptionalImpl && Objects.equals(value, ((OptionalImpl<?>) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
