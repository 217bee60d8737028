package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinitions;

public interface GripperFunctions {
    /**
     * Returns the feedback function call for the definition, for the gripper with the given
     * multi-gripper id.
     */
    String getFeedbackFunction(FeedbackDefinitions definition, String individualMultiGripperUniqueId);

    boolean isFeedbackDetectionSupported(FeedbackDefinitions definition);
}
