// Stand-in for the host API's Pose: a position and orientation in space.

package com.ur.urcap.api.domain.value;

/**
 * Declares no members, unlike the real Pose, which gives its position and rotation.
 */
public interface Pose {
}
