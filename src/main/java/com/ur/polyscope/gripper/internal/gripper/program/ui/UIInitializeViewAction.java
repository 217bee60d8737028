package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;

/**
 * An invariant in this UI is that all the other data models have been updated before this is called (so that
 * enable-ness etc are correct).
 * To ensure these other model updates have occurred, this action may be called only after the other, useful actions are executed.
 */
public class UIInitializeViewAction implements Action {
    /**
     * The view is refreshed only from this node's current model state.
     */
    private final GripperProgramNode contribution;

    public UIInitializeViewAction(GripperProgramNode contribution) {
        this.contribution = contribution;
    }

    /**
     * Must come last in a compound action so that enabled states reflect the finished model
     * changes.
     */
    @Override
    public void execute() {
        contribution.initializeView();
    }
}
