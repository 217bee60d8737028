/*
 * Base for gripper button handlers that drive the robot directly. Subclasses react to the grip and
 * release buttons and to gripper selection. The shared helpers check that the robot is running,
 * build a script from the contribution's preamble plus its grip or release script, send it through
 * Controller, and stop a running program. Robot messages update a program-active flag that the
 * stop helper waits on.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

public abstract class Actions implements RobotMessageListener {
    public abstract void onGripButton();
    public abstract void onReleaseButton();

    protected final GripperContribution contribution;
    /**
     * Static, so one service set through setRobotInitializationService serves every instance;
     * while it is null, checkRobotState skips the check and returns true.
     */
    protected static RobotInitializationService robotInitializationService;
    /**
     * Volatile because handleRobotMessage writes it and the wait in sendStopProgramToController
     * polls it.
     */
    private volatile boolean programActive;

    public Actions(GripperContribution contribution){
        this.contribution = contribution;
    }

    public static void setRobotInitializationService(RobotInitializationService initializationSrv){
        robotInitializationService = initializationSrv;
    }

    public abstract void onGripperSelected(SelectableGripper selectedGripper);

    public boolean checkRobotState() {
        if(robotInitializationService != null) {
            boolean isRobotStateValid = robotInitializationService.isRobotRunning();
            // A robot that is not running triggers initialization, and false is returned so the
            // caller can skip its action.
            if(!isRobotStateValid) {
                showInitializeRobotToolTip();
                return false;
            }
        }

        return true;
    }

    private void showInitializeRobotToolTip() {
         robotInitializationService.initializeRobot();
    }

    protected ScriptWriter generateScriptCode(ActionParameters actionParameters, Operation operation) {
        // A fresh writer is made on each call; the preamble goes first, then the single action
        // script.
        ScriptWriter scriptWriter = new URCapScriptWriter(new com.ur.polyscope.scriptwriter.ScriptWriter());
        contribution.generatePreambleScript(scriptWriter);

        switch (operation) {
            case GRIP:
                contribution.generateGripActionScript(scriptWriter, actionParameters);
                break;
            case RELEASE:
                contribution.generateReleaseActionScript(scriptWriter, actionParameters);
                break;
            default:
                throw new IllegalArgumentException("Unsupported operation " + operation);
        }

        return scriptWriter;
    }

    protected void sendScriptToController(String scriptCode) {
        // Controller wraps each line, indented, in a def inkognito() block and sends it only when
        // connected, logging it otherwise.
        Controller.sendInkognito(scriptCode);
    }

    @Override
    public void handleRobotMessage(RobotMessage robotMessage) {
        programActive = robotMessage.getProgramState().isActive();
    }

    protected void sendStopProgramToController() {
        Controller.sendStopProgram();
        // Waits at most one second for a robot message to report the program inactive.
        Waiting.until(new Waiting.ItHappens(){
            @Override
            public boolean itHappened() {
                return !programActive;
            }
        }, 1, TimeUnit.SECONDS);
    }
}
