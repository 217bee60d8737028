// Stand-in for the host API's Force: a force value, implemented by the host's value class; callers need only its units.

package com.ur.urcap.api.domain.value.simple;

public interface Force {

    /** The units a force can be given in. */
    enum Unit {
        N
    }
}
