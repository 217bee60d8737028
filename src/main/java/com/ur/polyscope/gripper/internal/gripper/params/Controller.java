package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;

import java.util.StringTokenizer;

import javax.inject.Inject;

/**
 * Entry points to interface with the UR controller. Commands are sent as scripts to the controller.
 *
 */
public final class Controller {

	private static final Logger LOG = LogFactory.createLogger(Controller.class);

	/**
	 * Static and set by injection; the send methods dereference it and assume it has been set.
	 */
	private static ControllerInterface controllerInterface;
	private static final String INKOGNITO = "inkognito";

	private Controller() {
		// Intentionally left blank
	}

	@Inject
	public static void setControllerInterface(final ControllerInterface controllerInterface) {
		Controller.controllerInterface = controllerInterface;
	}

	/**
	 * Send a {@code script} to the controller to be executed in a inkognito context.<br>
	 * Note that the commands in script should not be in a function (def).
	 * 
	 * @param script A script to run
	 */
	public static void sendInkognito(final String script) {
		final StringBuilder builder = new StringBuilder();
		// Wraps the script in a function definition so it runs as one program.
		builder.append("def ").append(INKOGNITO).append("():\n");

		createBody(script, builder);

		builder.append("end\n");

		sendScript(script, builder.toString());
	}

	/**
	 * Send a {@code script} to the controller to be executed in a sec context.<br>
	 * Note that the commands of the script should not be in a function (sec).
	 * 
	 * @param script A script to run
	 */
	public static void sendSec(final String script) {
		final StringBuilder builder = new StringBuilder();
		builder.append("sec p():\n");

		createBody(script, builder);

		builder.append("end\n");

		sendScript(script, builder.toString());
	}

	private static void createBody(final String script, final StringBuilder builder) {
		// Each non-empty line is indented by two spaces into the body; blank lines are dropped
		// since the tokenizer skips empty tokens.
		final StringTokenizer stringTokenizer = new StringTokenizer(script, "\n");
		while (stringTokenizer.hasMoreTokens()) {
			builder.append("  ");
			builder.append(stringTokenizer.nextToken());
			builder.append("\n");
		}
	}
	
	private static void sendScript(final String script, final String encapsulatedScript) {
		if (controllerInterface.isConnected()) {
			controllerInterface.runScript(encapsulatedScript);
		} else {
			// The unwrapped script is logged, and nothing is sent when disconnected.
			LOG.info("Controller is unavailable to receive script, %s", script);
		}
	}

	/**
	 * Send command to controller to stop program execution.
	 */
	public static void sendStopProgram() {
		if (controllerInterface.isConnected()) {
			boolean didWriteBytes = controllerInterface.runScript("stop program\n");
			// The program flag is cleared only when the stop command was actually written.
			if(didWriteBytes) {
				controllerInterface.setUserProgramOnRobot(false);
			}
		}
	}
}
