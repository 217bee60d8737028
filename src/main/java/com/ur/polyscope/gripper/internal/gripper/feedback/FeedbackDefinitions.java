/*
 * Contract for a contribution's set of feedback definitions, with two shared base function names
 * and a lookup by definition name.
 */
package com.ur.polyscope.gripper.internal.gripper.feedback;

import java.util.Set;

public interface FeedbackDefinitions {

    String IS_GRIP_DETECTED = "is_grip_detected";
    String IS_RELEASE_DETECTED = "is_release_detected";

    int getContributionId();

    Set<FeedbackDefinition> getFeedbackDefinitions();

    boolean hasFeedbackDefinitions(String feedbackDefinitionName);
}
