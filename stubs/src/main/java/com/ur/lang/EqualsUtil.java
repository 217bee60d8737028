// Stand-in for the host's EqualsUtil: null-safe equality.
package com.ur.lang;

public final class EqualsUtil {

    private EqualsUtil() {
    }

    /** True when both are null or {@code a.equals(b)}. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
