/*
 * Classifies a gripper node action as grip, release or undefined and answers the feedback
 * questions for it. convertFrom maps a GripperNodeConfig.ConfigType to a constant; each constant
 * then overrides isFeedbackDetectionSupported and getFeedbackFunction. GRIP and RELEASE differ
 * only in the feedback name they ask for, "is_grip_detected" or "is_release_detected", and both
 * delegate to the shared static lookup. UNDEFINED never supports feedback.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinition;
import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinitions;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;

public enum Operation implements GripperFunctions {
    UNDEFINED {
        @Override
        public boolean isFeedbackDetectionSupported(FeedbackDefinitions gripperContext) {
            return false;
        }

        @Override
        public String getFeedbackFunction(FeedbackDefinitions gripperContext,
                                          String individualMultiGripperUniqueId) {
            // Returns a message instead of a callable name, e.g. "Unknown operation type:
            // UNDEFINED", so callers always get a String.
            return "Unknown operation type: " + this;
        }
    },
    GRIP {
        @Override
        public String getFeedbackFunction(FeedbackDefinitions gripperContext,
                                          String individualMultiGripperUniqueId) {
            return getFeedbackFunction(gripperContext, "is_grip_detected", individualMultiGripperUniqueId);
        }

        @Override
        public boolean isFeedbackDetectionSupported(FeedbackDefinitions gripperContext) {
            return gripperContext.hasFeedbackDefinitions("is_grip_detected");
        }
    },
    RELEASE {
        @Override
        public String getFeedbackFunction(FeedbackDefinitions gripperContext,
                                          String individualMultiGripperUniqueId) {
            return getFeedbackFunction(gripperContext, "is_release_detected", individualMultiGripperUniqueId);
        }

        @Override
        public boolean isFeedbackDetectionSupported(FeedbackDefinitions gripperContext) {
            return gripperContext.hasFeedbackDefinitions("is_release_detected");
        }
    };

    /**
     * True for GRIP and RELEASE, false only for UNDEFINED.
     */
    public boolean isDefined() {
        return this != Operation.UNDEFINED;
    }

    /**
     * Walks the feedback definitions in their iteration order and stops at the first whose plain
     * function name equals feedbackType; later duplicates are ignored.
     */
    static String getFeedbackFunction(FeedbackDefinitions gripperContext,
                                      String feedbackType, String individualMultiGripperUniqueId) {

        for (FeedbackDefinition feedback : gripperContext.getFeedbackDefinitions()) {

            if (feedback.getFunctionName().equals(feedbackType)) {

                // The name is qualified with the contribution id, turned into a String, and the
                // multi-gripper id, then suffixed with "()" so the result reads as a call.
                return feedback.getFunctionName(String.valueOf(gripperContext.getContributionId()), individualMultiGripperUniqueId) + "()";
            }
        }
        // A missing definition yields this error text rather than null or an exception, so the
        // result must not be assumed to be a valid call.
        return "Feedback function not found: " + feedbackType;
    }


    public static Operation convertFrom(GripperNodeConfig.ConfigType configType){
        switch(configType){
            case GRIP_ACTION:
                return GRIP;
            case RELEASE_ACTION:
                return RELEASE;
            // Every config type other than GRIP_ACTION and RELEASE_ACTION becomes UNDEFINED, which
            // reports feedback as unsupported.
            default:
                return UNDEFINED;
        }
    }
}
