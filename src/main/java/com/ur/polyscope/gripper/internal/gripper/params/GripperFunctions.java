package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinitions;

public interface GripperFunctions {
    /**
     * Returns the feedback function for the definition, with defaultFunction given as the
     * fallback.
     */
    String getFeedbackFunction(FeedbackDefinitions definition, String defaultFunction);

    boolean isFeedbackDetectionSupported(FeedbackDefinitions definition);
}
