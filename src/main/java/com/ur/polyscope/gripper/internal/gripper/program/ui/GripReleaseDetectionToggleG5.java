/*
 * A toggle variant built with an on/off switch, driven the same way as the G3 toggle through
 * setOperation, setSupportGripReleaseDetection and then update. Its text never depends on
 * isToggled: each case uses a single handle wording.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.ToggleG5;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.OnOffSwitch;

import javax.swing.Action;

public class GripReleaseDetectionToggleG5 extends ToggleG5 implements GripReleaseDetectionToggle {
    /**
     * The three texts are read once, at construction.
     */
    private final String handleGripReleaseDetectionText;
    private final String handleGripDetectionText;
    private final String handleReleaseDetectionText;
    /**
     * The support flags default to false and the operation to null until the setters run.
     */
    private boolean supportGripDetection;
    private boolean supportReleaseDetection;
    private Operation operation;

    public GripReleaseDetectionToggleG5(TextResource textResource, Action action, OnOffSwitch onOffSwitch) {
        super(action, onOffSwitch);
        this.handleGripReleaseDetectionText = textResource.handleGripReleaseDetection();
        this.handleGripDetectionText = textResource.handleGripDetection();
        this.handleReleaseDetectionText = textResource.handleReleaseDetection();
    }

    @Override
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    @Override
    public void setSupportGripReleaseDetection(boolean supportGripDetection, boolean supportReleaseDetection) {
        this.supportGripDetection = supportGripDetection;
        this.supportReleaseDetection = supportReleaseDetection;
    }

    /**
     * Update the buttons based on the supported status of grip and release detection;
     * has two different ways of updating the buttons depending on whether the operation is supported.
     */
    @Override
    public void update() {
        // A null operation here throws NullPointerException, so setOperation must precede update.
        switch (operation) {
            case GRIP:
                updateGripDetectionText();
                break;
            case RELEASE:
                updateReleaseDetectionText();
                break;
            default:
                updateUndefinedOperationText();
        }
    }

    /**
     * If release detection is unsupported, the button is disabled and hidden, and its text is left
     * unchanged.
     */
    private void updateReleaseDetectionText() {
        if (supportReleaseDetection) {
            setText(handleReleaseDetectionText);
            setEnabled(true);
            setVisible(true);
        } else {
            setEnabled(false);
            setVisible(false);
        }
    }

    private void updateGripDetectionText() {
        if (supportGripDetection) {
            setText(handleGripDetectionText);
            setEnabled(true);
            setVisible(true);
        } else {
            setEnabled(false);
            setVisible(false);
        }
    }

    /**
     * The button is always disabled here. Example: release-only support shows
     * handleReleaseDetectionText, visible; support for both shows the combined text; support for
     * neither hides it.
     */
    private void updateUndefinedOperationText() {
        setEnabled(false);
        if (supportReleaseDetection && supportGripDetection) {
            setText(handleGripReleaseDetectionText);
            setVisible(true);
        } else if (supportGripDetection) {
            setText(handleGripDetectionText);
            setVisible(true);
        } else if (supportReleaseDetection) {
            setText(handleReleaseDetectionText);
            setVisible(true);
        } else {
            setVisible(false);
        }
    }
}
