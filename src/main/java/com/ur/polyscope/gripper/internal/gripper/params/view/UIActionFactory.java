/*
 * Supplies compound actions built as UIAction around the program node that the provider currently
 * returns.
 */
package com.ur.polyscope.gripper.internal.gripper.params.view;

import com.ur.polyscope.gripper.internal.gripper.common.actions.ActionFactory;
import com.ur.polyscope.gripper.internal.gripper.common.actions.CompoundAction;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.UIAction;

import javax.inject.Provider;

public class UIActionFactory implements ActionFactory {

	private final Provider<GripperProgramNode> provider;

	public UIActionFactory(Provider<GripperProgramNode> provider) {
		this.provider = provider;
	}

	@Override
	public CompoundAction create() {
		// The node is looked up on each create call, so every action targets the node current at
		// that moment.
		return new UIAction(provider.get());
	}

}
