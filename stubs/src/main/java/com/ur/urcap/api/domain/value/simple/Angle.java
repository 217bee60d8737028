// Stand-in for the host API's Angle: an angle value; used here only for its units.

package com.ur.urcap.api.domain.value.simple;

public interface Angle {

    /** The units a angle can be given in. */
    enum Unit {
        RAD,
        DEG
    }
}
