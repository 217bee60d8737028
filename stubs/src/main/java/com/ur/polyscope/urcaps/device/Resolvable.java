// Stand-in for the host's Resolvable: tells whether a stored reference (e.g. a device) points to something present.
package com.ur.polyscope.urcaps.device;

public interface Resolvable {

    boolean isResolvable();
}
