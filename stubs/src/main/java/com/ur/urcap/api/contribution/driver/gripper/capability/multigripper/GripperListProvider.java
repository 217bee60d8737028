// Stand-in for the host API's GripperListProvider: supplies the grippers of a multi-gripper.

package com.ur.urcap.api.contribution.driver.gripper.capability.multigripper;

import java.util.Locale;

public interface GripperListProvider {

    GripperList getGripperList(GripperListBuilder builder, Locale locale);
}
