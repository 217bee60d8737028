/*
 * Holds grippers as an insertion-ordered set, which drops duplicates by equals, and hands out
 * read-only copies.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GripperSetProviderImpl implements GripperSetProvider {

	private Set<SelectableGripper> gripperSet = new LinkedHashSet<SelectableGripper>();

	public GripperSetProviderImpl(List<SelectableGripper> grippers) {
		addGrippers(grippers);
	}

	@Override
	public Set<SelectableGripper> getGrippers() {
		// Copies before wrapping, so callers get a snapshot that later changes to gripperSet would
		// not affect.
		return Collections.unmodifiableSet(new LinkedHashSet<>(gripperSet));
	}

	private void addGrippers(List<SelectableGripper> grippers) {
		gripperSet = new LinkedHashSet<>(grippers);
	}


}
