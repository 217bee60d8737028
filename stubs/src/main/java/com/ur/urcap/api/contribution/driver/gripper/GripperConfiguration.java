// Stand-in for the host API's GripperConfiguration: where a gripper contribution registers its capabilities.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities;

public interface GripperConfiguration {

    GripperCapabilities getGripperCapabilities();

    GripperFeedbackCapabilities getGripperFeedbackCapabilities();
}
