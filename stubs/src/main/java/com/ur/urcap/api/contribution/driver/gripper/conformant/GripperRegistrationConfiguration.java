// Stand-in for the host API's GripperRegistrationConfiguration: what a program node registered as a gripper configures.

package com.ur.urcap.api.contribution.driver.gripper.conformant;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;

public interface GripperRegistrationConfiguration {

    GripperCapabilities getGripperCapabilities();
}
