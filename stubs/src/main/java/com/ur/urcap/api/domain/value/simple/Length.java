// Stand-in for the host API's Length: a length value, implemented by the host's value class; callers need only its units.

package com.ur.urcap.api.domain.value.simple;

public interface Length {

    /** The units a length can be given in. */
    enum Unit {
        M,
        MM,
        CM,
        INCH
    }
}
