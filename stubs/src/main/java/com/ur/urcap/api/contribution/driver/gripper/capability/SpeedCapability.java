// Stand-in for the host API's SpeedCapability: a gripper's registered speed range.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.value.simple.Speed;

public interface SpeedCapability {

    void updateCapability(double min, double max, double defaultGrip, double defaultRelease, Speed.Unit unit);
}
