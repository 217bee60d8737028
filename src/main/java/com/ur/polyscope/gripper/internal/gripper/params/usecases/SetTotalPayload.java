/*
 * Applies a payload chosen in the view by wrapping the change in an action and executing it. On
 * each modification, a fresh compound action comes from the factory, the payload setter is
 * appended, and it runs at once.
 */
package com.ur.polyscope.gripper.internal.gripper.params.usecases;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.common.actions.ActionFactory;
import com.ur.polyscope.gripper.internal.gripper.common.actions.CompoundAction;
import com.ur.polyscope.gripper.internal.gripper.params.entities.PayloadComponent;

public class SetTotalPayload implements ViewComponent.ModifyListener {

	private final PayloadComponent payloadComponent;
	private final ActionFactory factory;

	public SetTotalPayload(PayloadComponent payloadComponent, ActionFactory factory) {
		this.payloadComponent = payloadComponent;
		this.factory = factory;
	}

	@Override
	public void onModified(final DomainComponent payload) {
		// A new compound action is created per modification, so no action state carries over
		// between edits.
		CompoundAction action = factory.create();
		action.append(setPayload(payloadComponent, payload));
		action.execute();
	}

	private Action setPayload(final PayloadComponent contribution, final DomainComponent payload) {
		// The payload is captured at modification time, so the action applies that exact instance
		// when it executes.
		return new Action() {
			@Override
			public void execute() {
				contribution.setPayloadDomainComponent(payload);
			}
		};
	}

}
