/*
 * Swing action behind the gripper node's test button; its label comes from the text resource. When
 * fired, it asks ProgramActions whether the robot state permits testing. If so, it tests grip
 * parameters when grip is the active operation, otherwise release parameters when release is
 * active.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.ui.ActiveOperation;
import com.ur.polyscope.gripper.resource.internal.TextResource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class TestParametersAction extends AbstractAction {
    private static final String TEST_PARAMETERS = "testParameters.ProgramNodeView";
    private final ProgramActions programActions;
    private final ActiveOperation selection;

    public TestParametersAction(
            final TextResource textResource,
            final ActiveOperation selection,
            final ProgramActions programActions) {
        this.selection = selection;
        this.programActions = programActions;
        putValue(NAME, textResource.test());
        // "InternalName" is a custom key in the action's value map, holding a fixed identifier
        // independent of the translated label.
        putValue("InternalName", TEST_PARAMETERS);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (programActions.checkRobotState()) {
            // Grip is checked first, so if both were reported selected only grip is tested; with
            // neither selected, nothing happens.
            if (selection.isSelected(Operation.GRIP)) {
                programActions.testParameters(Operation.GRIP);
            } else if (selection.isSelected(Operation.RELEASE)) {
                programActions.testParameters(Operation.RELEASE);
            }
        }
    }
}
