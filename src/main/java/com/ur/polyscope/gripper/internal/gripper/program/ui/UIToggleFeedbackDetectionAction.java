/*
 * A Swing action that flips feedback detection on the current program node, wrapping the change in
 * a UIAction so that it goes through undo/redo and is followed by a view refresh.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.actions.ToggleFeedbackDetectionAction;

import java.awt.event.ActionEvent;

import javax.inject.Provider;
import javax.swing.AbstractAction;

public class UIToggleFeedbackDetectionAction extends AbstractAction {
    private static final String NAME = "feedbackDetectionToggle.ProgramNodeView";
    private final Provider<GripperProgramNode> contributionProvider;

    public UIToggleFeedbackDetectionAction(Provider<GripperProgramNode> contributionProvider) {
        this.contributionProvider = contributionProvider;
        // Stores the internal name under the "InternalName" key of the action's property map.
        putValue("InternalName", NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GripperProgramNode contribution = contributionProvider.get();
        UIAction action = new UIAction(contribution);
        // The new value is the inverse of the current one, so enabled true yields an action
        // setting false. UIAction.append routes it into the selection-keeping action.
        action.append(new ToggleFeedbackDetectionAction(contribution, !contribution.isFeedbackDetectionEnabled()));
        action.execute();
    }
}
