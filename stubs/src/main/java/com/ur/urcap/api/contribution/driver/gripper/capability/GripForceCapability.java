// Stand-in for the host API's GripForceCapability: a gripper's registered grip force range.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.value.simple.Force;

public interface GripForceCapability {

    void updateCapability(double min, double max, double defaultGrip, Force.Unit unit);
}
