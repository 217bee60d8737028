/*
 * Lets a generator parameter be told which selectable gripper a script body is for;
 * FeedbackDefinition sets it before generating each preamble function.
 */
package com.ur.polyscope.gripper.internal.gripper.feedback;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface MultiGripperParameter {

    void setSelectableGripper(SelectableGripper selectableGripper);
}
