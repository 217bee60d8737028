/*
 * Drives the toolbar's grip and release buttons. On each press, if checkRobotState allows it, a
 * new thread stops the running program and generates script for the operation from its
 * ToolbarParams. When the context's grip or release payload is defined, the thread appends that
 * payload's script, then sends the result to the controller. The gripper selection lives in the
 * single GripperParam that both ToolbarParams share.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.Actions;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;

public class ToolbarActions extends Actions {

    private final ToolbarParams gripParameters;
    private final ToolbarParams releaseParameters;
    private final GripperContext context;
    private final GripperParam gripperParam;

    public ToolbarActions(final GripperContribution gripperContribution,
            final GripperContext context,
            final GripperParam gripperParam) {
        super(gripperContribution);
        this.context = context;
        this.gripperParam = gripperParam;
        // Both parameter sets are built once and receive the same GripperParam that
        // onGripperSelected writes to.
        gripParameters = new ToolbarParams(context, Operation.GRIP, gripperParam);
        releaseParameters = new ToolbarParams(context, Operation.RELEASE, gripperParam);
    }

    @Override
    public void onGripButton() {
        if (checkRobotState()) {
            // The payload is read from the context at press time, so a payload change made between
            // presses applies to the next press.
            getScriptThread(gripParameters, Operation.GRIP, context.getGripPayload()).start();
        }
    }

    @Override
    public void onReleaseButton() {
        if (checkRobotState()) {
            getScriptThread(releaseParameters, Operation.RELEASE, context.getReleasePayload()).start();
        }
    }

    @Override
    public void onGripperSelected(final SelectableGripper gripper) {
        gripperParam.setValue(gripper);
    }

    public SelectableGripper getGripperSelection() {
        return gripperParam.getValue();
    }

    protected Thread getScriptThread(final ToolbarParams toolbarParams,
            final Operation operation, final DomainComponent payload) {
        // The work runs on its own thread, so the button handler returns before the controller
        // calls finish; the caller must call start.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                sendStopProgramToController();
                final ScriptWriter scriptWriter = generateScriptCode(toolbarParams, operation);
                if (payload.isDefined()) {
                    // The payload writes into a separate ScriptWriter, and that writer's whole
                    // output is added as one appended line after the operation's script.
                    final com.ur.polyscope.scriptwriter.ScriptWriter writer = new com.ur.polyscope.scriptwriter.ScriptWriter();
                    payload.writeScript(writer);

                    scriptWriter.appendLine(writer.generateScript());
                }
                final String script = scriptWriter.generateScript();
                sendScriptToController(script);
            }
        }, "scriptThread");
    }
}
