// Stand-in for the host API's Pressure: a pressure value, implemented by the host's value class; callers need only its units.

package com.ur.urcap.api.domain.value.simple;

public interface Pressure {

    /** The units a pressure can be given in. */
    enum Unit {
        PA,
        KPA,
        BAR
    }
}
