/*
 * Turns a pick in the gripper combo box into a call to ProgramActions.onGripperSelected, run later
 * on the Swing event queue instead of inside the selection event.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public final class GripperAction implements ItemListener {
    private JComboBox gripperComboBox;
    private ProgramActions programActions;

    public GripperAction (JComboBox gripperComboBox, ProgramActions programActions) {
        this.gripperComboBox = gripperComboBox;
        this.programActions = programActions;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the SELECTED half of a change is handled; the matching DESELECTED event for the
        // previous item is ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (!gripperComboBox.isShowing()) {
                        return;
                    }
                    Object newGrip = gripperComboBox.getSelectedItem();
                    // Any item that is not a SelectableGripper, such as a text entry, is reported
                    // as null.
                    SelectableGripper selectedGripper = newGrip instanceof SelectableGripper ? (SelectableGripper)newGrip : null;
                    programActions.onGripperSelected(selectedGripper);
                }
            });
        }
    }
}
