/*
 * A toggle button whose text, enabled state and visibility follow the operation and the supported
 * detections. The setters only store values, and update applies them. The text switches between an
 * add and a remove wording depending on isToggled.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.ToggleG3;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.resource.internal.TextResource;

import javax.swing.Action;

public class GripReleaseDetectionToggleG3 extends ToggleG3 implements GripReleaseDetectionToggle {
    /**
     * All six texts are read from the text resource once, at construction.
     */
    private final String handleGripReleaseDetectionText;
    private final String addGripDetectionText;
    private final String addReleaseDetectionText;
    private final String removeGripReleaseDetectionText;
    private final String removeGripDetectionText;
    private final String removeReleaseDetectionText;
    /**
     * Null until setOperation is called; both support flags default to false.
     */
    private Operation operation;
    private boolean supportGripDetection;
    private boolean supportReleaseDetection;

    public GripReleaseDetectionToggleG3(TextResource textResource, Action action) {
        super(action);
        this.handleGripReleaseDetectionText = textResource.handleGripReleaseDetection();
        this.addGripDetectionText = textResource.addGripDetection();
        this.addReleaseDetectionText = textResource.addReleaseDetection();
        this.removeGripReleaseDetectionText = textResource.removeGripReleaseDetection();
        this.removeGripDetectionText = textResource.removeGripDetection();
        this.removeReleaseDetectionText = textResource.removeReleaseDetection();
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
        // setOperation must have been called first, because switching on a null enum throws
        // NullPointerException.
        switch (operation) {
            case GRIP:
                setGripDetectionText();
                break;
            case RELEASE:
                setReleaseDetectionText();
                break;
            default:
                setUndefinedDetectionText();
        }
    }

    /**
     * If release detection is unsupported, the button is disabled and hidden, and its previous
     * text is left in place.
     */
    private void setReleaseDetectionText() {
        if (supportReleaseDetection) {
            if (isToggled()) {
                setText(removeReleaseDetectionText);
            } else {
                setText(addReleaseDetectionText);
            }
            setEnabled(true);
            setVisible(true);
        } else {
            setEnabled(false);
            setVisible(false);
        }
    }

    private void setGripDetectionText() {
        if (supportGripDetection) {
            if (isToggled()) {
                setText(removeGripDetectionText);
            } else {
                setText(addGripDetectionText);
            }
            setEnabled(true);
            setVisible(true);
        } else {
            setEnabled(false);
            setVisible(false);
        }
    }

    /**
     * With no specific operation, the button is always disabled and only reports state. Example:
     * grip-only support while toggled shows removeGripDetectionText, visible but disabled. With
     * neither detection supported, the button is hidden.
     */
    private void setUndefinedDetectionText() {
        setEnabled(false);
        // Both detections being supported is checked first, so the combined text takes precedence
        // over either single one.
        if (supportReleaseDetection && supportGripDetection) {
            if (isToggled()) {
                setText(removeGripReleaseDetectionText);
            } else {
                setText(handleGripReleaseDetectionText);
            }
            setVisible(true);
        } else if (supportGripDetection) {
            setText(isToggled() ? removeGripDetectionText : addGripDetectionText);
            setVisible(true);
        } else if (supportReleaseDetection) {
            setText(isToggled() ? removeReleaseDetectionText : addReleaseDetectionText);
            setVisible(true);
        } else {
            setVisible(false);
        }
    }
}
