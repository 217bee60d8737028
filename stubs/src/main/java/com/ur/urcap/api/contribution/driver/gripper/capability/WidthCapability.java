// Stand-in for the host API's WidthCapability: a gripper's registered width range.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.domain.value.simple.Length;

public interface WidthCapability {

    void updateCapability(double min, double max, double defaultGrip, double defaultRelease, Length.Unit unit);
}
