/*
 * Applies a gripper node configuration to a proxy program node. First GripperSetConfigConstraints
 * checks the configuration against the node's gripper device. Then, only when the node reports a
 * multi-gripper, the configuration's gripper selection is pushed onto the node. The selection is
 * read by casting the configuration according to its config type, and an empty selection is handed
 * on as null.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.program.config.constraints.GripperSetConfigConstraints;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.UndefinedActionConfig;
import com.ur.urcap.api.util.Optional;

public class SetGripperConfigAction implements Action {
    private final GripperNodeConfig config;
    private final ProxyProgramNodeContribution proxyProgramNodeContribution;

    public SetGripperConfigAction(ProxyProgramNodeContribution proxyProgramNodeContribution, GripperNodeConfig config) {
        this.proxyProgramNodeContribution = proxyProgramNodeContribution;
        this.config = config;
    }

    @Override
    public void execute() {
        final GripperDevice targetDevice = proxyProgramNodeContribution.getGripperDevice();
        // The constraint check runs before the multi-gripper test, so single-gripper nodes are
        // checked too, even though nothing is then set on them.
        GripperSetConfigConstraints.checkIfConfigurationApplicable(targetDevice, config);
        if(!proxyProgramNodeContribution.isMultiGripper()) {
            return;
        }
        final Optional<SelectableGripper> gripperSelectionOptional = getGripperSelectionFromConfig(config);
        // An empty Optional reaches the setter as null rather than being skipped, so the setter is
        // called even when the configuration names no gripper.
        proxyProgramNodeContribution.setSelectableGripper(gripperSelectionOptional.isPresent() ? gripperSelectionOptional.get() : null);
    }

    /**
     * Casts by config type, so it relies on getConfigType matching the object's actual class. For
     * example, a GRIP_ACTION config is cast to GripActionConfig and its getGripperSelection is
     * returned. A type not listed here falls to default and yields OptionalImpl.empty().
     */
    private static Optional<SelectableGripper> getGripperSelectionFromConfig(final GripperNodeConfig config) {
        final Optional<SelectableGripper> gripperSelection;
        switch (config.getConfigType()) {
            case UNDEFINED:
                gripperSelection = ((UndefinedActionConfig) config).getGripperSelection();
                break;
            case GRIP_ACTION:
                gripperSelection = ((GripActionConfig) config).getGripperSelection();
                break;
            case RELEASE_ACTION:
                gripperSelection = ((ReleaseActionConfig) config).getGripperSelection();
                break;
            default:
                gripperSelection = OptionalImpl.empty();
                break;
        }
        return gripperSelection;
    }
}
