// Stand-in for the host API's Speed: a speed value, implemented by the host's value class; callers need only its units.

package com.ur.urcap.api.domain.value.simple;

public interface Speed {

    /** The units a speed can be given in. */
    enum Unit {
        MM_S,
        M_S
    }
}
