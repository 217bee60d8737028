/*
 * A toggle that also receives the current operation and which of grip and release detection are
 * supported, for use by update.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.Toggle;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;

public interface GripReleaseDetectionToggle extends Toggle {

    void setOperation(Operation operation);

    void setSupportGripReleaseDetection(boolean isGripSupported, boolean isReleaseSupported);
}
