// Stand-in for the host's Optional: a value that may be absent.
package com.ur.util;

import java.util.NoSuchElementException;

public interface Optional<T> {

    boolean isPresent();

    /** The value; throws NoSuchElementException when absent. */
    T get();

    /** An Optional holding {@code value}, empty when it is null. */
    static <T> Optional<T> of(final T value) {
        return new Optional<T>() {
            @Override
            public boolean isPresent() {
                return value != null;
            }

            @Override
            public T get() {
                if (value == null) {
                    throw new NoSuchElementException("No value present");
                }
                return value;
            }

            @Override
            public String toString() {
                return value == null ? "Optional.empty" : "Optional[" + value + "]";
            }
        };
    }

    static <T> Optional<T> empty() {
        return of(null);
    }
}
