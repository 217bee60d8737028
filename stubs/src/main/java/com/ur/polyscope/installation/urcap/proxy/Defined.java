// Stand-in for the host's Defined: tells whether something is completely and validly set up.
package com.ur.polyscope.installation.urcap.proxy;

public interface Defined {

    /** Never defined. */
    Defined NEVER_DEFINED = () -> false;

    boolean isDefined();
}
