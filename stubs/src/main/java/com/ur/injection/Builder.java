// Stand-in for the host's Builder: hands out instances from the host's injector once all binders have bound.
package com.ur.injection;

/**
 * Passed to {@link ServicesBinder#load} after every binder has run {@code bind}.
 */
public interface Builder {

    /** Returns the injector's instance of {@code type}. */
    <T> T get(Class<T> type);
}
