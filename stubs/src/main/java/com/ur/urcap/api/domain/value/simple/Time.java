// Stand-in for the host API's Time: a time value; used here only for its units.

package com.ur.urcap.api.domain.value.simple;

public interface Time {

    /** The units a time can be given in. */
    enum Unit {
        S,
        MS
    }
}
