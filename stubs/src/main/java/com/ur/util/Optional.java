// Stand-in for the host's Optional: a value that may be absent.
package com.ur.util;

public interface Optional<T> {

    boolean isPresent();

    /** The value; throws NoSuchElementException when absent. */
    T get();
}
