/*
 * Supplies the timeout variable, success condition text and success-branch script that TimeoutNode
 * and SuccessNode embed in their generated if blocks.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.scriptwriter.ScriptWriter;

public interface OutcomeParent {

    String getTimeoutVariable();

    String getSuccessCondition();

    Operation getOperation();

    void generateOnSuccessScriptCode(ScriptWriter scriptWriter);
}
