// Stand-in for the host API's TCP: a named tool center point.

package com.ur.urcap.api.domain.tcp;

import com.ur.urcap.api.domain.value.Pose;

public interface TCP {

    /** False when the TCP no longer exists in the installation. */
    boolean isResolvable();

    Pose getOffset();

    String getDisplayName();
}
