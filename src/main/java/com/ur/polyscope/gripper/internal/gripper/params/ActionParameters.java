/*
 * One type usable wherever grip or release action parameters are expected; it adds no members.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;

public interface ActionParameters extends GripActionParameters, ReleaseActionParameters {

}
