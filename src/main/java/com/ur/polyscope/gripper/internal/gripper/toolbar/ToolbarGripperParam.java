/*
 * Holds the toolbar's gripper choice as an id only and resolves it against the GripperContext on
 * each getValue call, so the result follows the context's current grippers.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.gripper.internal.gripper.Enableable;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public class ToolbarGripperParam implements GripperParam {

    final GripperContext gripperContext;
    private String id;

    public ToolbarGripperParam(final GripperContext gripperContext) {
        this.gripperContext = gripperContext;
    }

    @Override
    public boolean isDefined() {
        return true;
    }

    @Override
    public SelectableGripper getValue() {
        SelectableGripper gripper = gripperContext.getGripperById(id);

        // Example: if the stored id names a gripper that is now disabled or unknown, the first
        // enabled gripper is returned instead; with no enabled grippers the result is null.
        if (gripper == null || !isEnabled(gripper)) {
            // take the first enabled gripper
            gripper = gripperContext.getGrippersEnabled().isEmpty()
                    ? null
                    : gripperContext.getGrippersEnabled().iterator().next();
        }
        return gripper;
    }

    private boolean isEnabled(final SelectableGripper gripper) {
        // A gripper that is Enableable reports its own flag; any other gripper counts as enabled
        // when it is resolvable.
        return gripper instanceof Enableable ? ((Enableable) gripper).isEnabled() : gripper.isResolvable();
    }

    @Override
    public void setValue(final SelectableGripper value) {
        if (value != null) {
            id = value.getId();
        } else {
            id = null;
        }
    }
}
