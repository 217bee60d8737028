/*
 * Registers a gripper driver with force, speed, vacuum and width capabilities plus grip and
 * release feedback generators, and builds an installation form of text, integer, string, boolean
 * and combo inputs. The Min Width and Max Width inputs have listeners that write into the minWidth
 * and maxWidth fields and push the new range to widthCapability, so those fields are state shared
 * with the listener classes. widthCapability is assigned only in configureGripper, so the width
 * listeners rely on that call having run before any value changes. The three script hooks write
 * nothing to the ScriptWriter and only log.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.UserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.enterableinput.StringUserInput;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.BooleanUserInput;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;

import java.util.Arrays;
import java.util.Locale;

public class AdvancedGripperContribution implements GripperContribution {

	/**
	 * Handle returned by registerWidthCapability. It stays null until configureGripper runs, and
	 * both width listeners dereference it.
	 */
	WidthCapability widthCapability;
	/**
	 * Width range and defaults in millimetres. The listeners overwrite only minWidth or maxWidth
	 * and resend all four, so changing one bound keeps the other bound and both defaults as they
	 * were.
	 */
	double minWidth = 0d, maxWidth = 100d, defaultGripWidth = 50d, defaultReleaseWidth = 80d;

	@Override
	public String getTitle(Locale locale) {
		return "Advanced Gripper";
	}

	@Override
	public void configureContribution(ContributionConfiguration configuration) {

		configuration.setLogo(ImageResource.linux());
	}

	@Override
	public void configureGripper(GripperConfiguration gripperConfiguration, GripperAPIProvider apiProvider) {
		GripperCapabilities capabilities = gripperConfiguration.getGripperCapabilities();
		capabilities.registerGrippingForceCapability(0, 100, 50, Force.Unit.N);
		capabilities.registerSpeedCapability(0, 100, 50, 70, Speed.Unit.MM_S);
		capabilities.registerGrippingVacuumCapability(0, 100, 50, Pressure.Unit.PA);

		// Passes the fields rather than literals, so later updateCapability calls from the
		// listeners start from the same numbers.
		widthCapability = capabilities.registerWidthCapability(minWidth, maxWidth, defaultGripWidth, defaultReleaseWidth, Length.Unit.MM);

		GripperFeedbackCapabilities feedbackCapabilities = gripperConfiguration.getGripperFeedbackCapabilities();
		// Each feedback generator receives this contribution as a back-reference.
		feedbackCapabilities.registerReleaseDetectedCapability(new ReleaseDetectedScript(this));
		feedbackCapabilities.registerGripDetectedCapability(new GripDetectedScript(this));
	}

	@Override
	public void configureInstallation(final CustomUserInputConfiguration configuration,
									  SystemConfiguration systemConfiguration,
									  TCPConfiguration tcpConfiguration, GripperAPIProvider apiProvider) {


		configuration.setDescriptionText("The FT 300 is a multi-axis force and torque sensor that enables Example Automation to perform force sensitive tasks. It precisely detects and measures robot contacts in order to improve the robot control as well as simplifying its programming!!");
		configuration.addText("", HTML.html("<b>Gripping</b>"));
		configuration.addText("", HTML.html("<b>Releasing</b>"));
		// MinWidthListener copies each change into minWidth and then resends the whole width
		// range.
		UserInput minWidthInput = configuration.registerIntegerInput("MinWidth", "Min Width", "mm", -15, -25, -5);
		minWidthInput.setValueChangedListener(new MinWidthListener(this));
		StringUserInput nameInput = configuration.registerStringInput("name", "Name", "Gripper");
		BooleanUserInput validateInput = configuration.registerBooleanInput("validate", "Validate", false);
		// Switching Validate on attaches a non-empty check to the name input, and switching it off
		// removes the check; see ValidateListener.
		validateInput.setValueChangedListener(new ValidateListener(this, nameInput));

		// MaxWidthListener copies each change into maxWidth and resends the range.
		UserInput maxWidthInput = configuration.registerIntegerInput("MaxWidth", "Max Width", "mm", 100, Integer.MIN_VALUE, Integer.MAX_VALUE);
		maxWidthInput.setValueChangedListener(new MaxWidthListener(this));

		configuration.addText("Gripping on", ImageResource.linux(), "not gripping");

		// SheenResolver uses each option string as its own id, so the ids are Shiny, Dull, Matte
		// and Flat.
		configuration.registerPreselectedComboBoxInput("sheen", "Material of Glove", "Shiny", Arrays.asList("Shiny", "Dull", "Matte", "Flat"), new SheenResolver(this))
				.setValueChangedListener(new SheenListener(this));

		// Runs once, for i = 0, registering one input with id ran0 and suffix r0.
		for (int i = 0; i < 1; i++) {
			configuration.registerIntegerInput("ran" + i, "Random value", "r" + i, 5, 0, 10);
		}
	}

	@Override
	public void generatePreambleScript(ScriptWriter scriptWriter) {
		// Writes no preamble and only logs that the hook was called.
		Log.error("generatePreambleScript");
	}

	@Override
	public void generateGripActionScript(ScriptWriter scriptWriter, GripActionParameters parameters) {
		// Writes no grip script. String concatenation logs parameters through toString, or as
		// "null" when they are null.
		Log.error(parameters + "");
	}

	@Override
	public void generateReleaseActionScript(ScriptWriter scriptWriter, ReleaseActionParameters parameters) {
		// Writes no release script and only logs the parameters.
		Log.error(parameters + "");
	}
}
