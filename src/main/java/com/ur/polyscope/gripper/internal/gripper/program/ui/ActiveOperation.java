/*
 * Lets a caller ask whether an operation is currently selected.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;

public interface ActiveOperation {
    boolean isSelected(Operation operation);
}
