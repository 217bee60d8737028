// Stand-in for the host's IterableEnumerationWrapper: lets an Enumeration be used in a for-each loop.
package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;

public class IterableEnumerationWrapper<T> implements Iterable<T> {

    private final Enumeration<T> enumeration;

    public IterableEnumerationWrapper(Enumeration<T> enumeration) {
        this.enumeration = enumeration;
    }

    /** Iterates the wrapped enumeration; like it, this can be walked only once. */
    @Override
    public Iterator<T> iterator() {
        return enumeration.asIterator();
    }
}
