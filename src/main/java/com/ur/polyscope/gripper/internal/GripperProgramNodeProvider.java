/*
 * Gripper-specific ProgramNodeProvider type that declares no members of its own.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.program.ProgramNodeProvider;

public interface GripperProgramNodeProvider extends ProgramNodeProvider {
}
