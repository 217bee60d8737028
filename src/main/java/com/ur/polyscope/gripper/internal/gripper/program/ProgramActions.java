/*
 * Turns the grip and release quick-action buttons and a test request into URScript for the robot
 * controller, and passes parameter edits and gripper selection on to the program node
 * contribution. Each action builds ActionParameters on the calling thread, then a new thread stops
 * the running program, generates script with the inherited generateScriptCode and sends it.
 * setContributionProvider must be called before any button, test or setter call, because
 * onGripperSelected is the only method that checks the provider for null.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.params.ActionParameters;
import com.ur.polyscope.gripper.internal.gripper.params.Actions;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.SetParamProviders;
import com.ur.polyscope.gripper.internal.gripper.params.usecases.AdjustParameterValue;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;

public class ProgramActions extends Actions implements SetParamProviders {

	/**
	 * Holds no contribution itself; every use calls get() again, so each action works on whatever
	 * contribution the provider returns at that moment.
	 */
	private ContributionProvider<ProxyProgramNodeContribution> contributionProvider;

	
	public ProgramActions(GripperContribution contribution) {
		super(contribution);
	}
	
	public void setContributionProvider(ContributionProvider<ProxyProgramNodeContribution> contributionProvider) {
		this.contributionProvider = contributionProvider;
	}
	
	@Override
	public void onGripButton() {
		// checkRobotState is inherited; when it returns false the press does nothing, so no
		// parameters are built and no thread starts.
		if(!checkRobotState()) {
			return;
		}
		onQuickActionButton(Operation.GRIP);
	}
	
	@Override
	public void onReleaseButton() {
		if(!checkRobotState()) {
			return;
		}
		onQuickActionButton(Operation.RELEASE);
	}
	
	private void onQuickActionButton(final Operation operation) {
		ProxyProgramNodeContribution contribution = contributionProvider.get();
		// Default parameters for the operation are built here on the caller's thread, before the
		// worker starts, and the worker receives this params object.
		final ActionParameters params = contribution.createDefaultScriptGenerationParams(operation);
		runAction(operation, params);
	}

	private void runAction(final Operation operation, final ActionParameters params) {
		// Running on a new thread lets the caller return at once; the stop is sent before the new
		// script is generated and sent.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				sendStopProgramToController();
				ScriptWriter scriptWriter = generateScriptCode(params, operation);
				String script = scriptWriter.generateScript();
				sendScriptToController(script);
			}
		});
		thread.start();
	}
	
	@Override
	public void onGripperSelected(SelectableGripper gripper) {
		// Selection events that arrive before the provider is set, or while it yields no
		// contribution, are ignored.
		if(contributionProvider == null ) {
			return;
		}
		ProxyProgramNodeContribution contribution = contributionProvider.get();
		if(contribution == null) {
			return;
		}
		contribution.setSelectableGripper(gripper);
		// Called after setSelectableGripper, so the view is rebuilt from a contribution that
		// already holds the new gripper.
		contribution.initializeView();
	}

	/*
	 * TESTS 
	 */
	
	public void testParameters(final Operation operation) {
		ProxyProgramNodeContribution contribution = contributionProvider.get();
		// Uses the node's test parameters instead of the defaults used by the quick-action
		// buttons.
		final ActionParameters params = contribution.createTestScriptGenerationParams(operation);
	
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				sendStopProgramToController();
				ScriptWriter scriptWriter = generateScriptCode(params, operation);
				// This is a different ScriptWriter type from the API one above; the payload
				// component writes into it, and its generated text is then appended as a single
				// line after the operation script.
				com.ur.polyscope.scriptwriter.ScriptWriter writer = new com.ur.polyscope.scriptwriter.ScriptWriter();
				// get() is called again on the worker thread, so this can be a different
				// contribution from the one the params came from.
				contributionProvider.get().getPayloadDomainComponent().writeScript(writer);
				scriptWriter.appendLine(writer.generateScript());
				String script = scriptWriter.generateScript();
				sendScriptToController(script);
			}
		});
		thread.start();
	}	
	
	@Override
	public AdjustParameterValue<Pressure> getVacuumParamSetter() {
		// Each setter returns a new adapter that looks up the contribution on every setValue call,
		// not once when the adapter is created.
		return new AdjustParameterValue<Pressure>() {
			@Override
			public void setValue(Pressure value) {
				contributionProvider.get().setVacuum(value);
				
			}};	
	}
	
	@Override
	public AdjustParameterValue<Force> getForceParamSetter() {
		// Same pattern as the vacuum setter, forwarding to setForce.
		return new AdjustParameterValue<Force>() {
			@Override
			public void setValue(Force value) {
				contributionProvider.get().setForce(value);
				
			}};	
	}

	@Override
	public AdjustParameterValue<Length> getWidthParamSetter() {
		// Same pattern, forwarding to setWidth.
		return new AdjustParameterValue<Length>() {
			@Override
			public void setValue(Length value) {
				contributionProvider.get().setWidth(value);
				
			}};	
	}

	@Override
	public AdjustParameterValue<Speed> getSpeedParamSetter() {
		// Same pattern, forwarding to setSpeed.
		return new AdjustParameterValue<Speed>() {
			@Override
			public void setValue(Speed value) {
				contributionProvider.get().setSpeed(value);
				
			}};	
	}





}
