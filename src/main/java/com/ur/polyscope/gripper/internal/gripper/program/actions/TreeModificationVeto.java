/*
 * Switch that AbstractProgramTreeAction raises around its own subtree edits.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

public interface TreeModificationVeto {
    void setVeto(boolean on);
}
