// Stand-in for the host API's Optional: a value that may be absent.

package com.ur.urcap.api.util;

public interface Optional<T> {

    boolean isPresent();

    /** The value; only valid when isPresent() is true. */
    T get();
}
