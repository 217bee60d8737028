// Stand-in for the host API's GripperRegistrationManager: registers a program node contribution as a gripper.

package com.ur.urcap.api.contribution.driver.gripper.conformant;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface GripperRegistrationManager extends DeviceRegistrationManager {

    <T extends ProgramNodeContribution & GripperConfigurable> GripperRegistrationConfiguration registerAsGripper(
            Class<T> type);
}
