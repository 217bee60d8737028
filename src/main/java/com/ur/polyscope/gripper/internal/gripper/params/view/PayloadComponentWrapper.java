package com.ur.polyscope.gripper.internal.gripper.params.view;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.gripper.internal.gripper.params.entities.PayloadComponent;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;

import javax.inject.Provider;

/**
 * Forwards the payload to whichever program node the provider returns at call time.
 */
public class PayloadComponentWrapper implements PayloadComponent {

	private final Provider<GripperProgramNode> provider;

	public PayloadComponentWrapper(Provider<GripperProgramNode> provider) {
		this.provider = provider;
	}

	@Override
	public void setPayloadDomainComponent(DomainComponent domainComponent) {
		provider.get().setPayloadDomainComponent(domainComponent);
	}

}
