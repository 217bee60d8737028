/*
 * Supplies a set of selectable grippers; GripperSetProviderImpl returns an unmodifiable, ordered
 * snapshot.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.Set;

public interface GripperSetProvider {
	Set<SelectableGripper> getGrippers();
}
