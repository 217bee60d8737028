/*
 * Carries the settings for a grip action node. The gripper selection and the multi-gripper flag
 * are fixed at construction, while the gripper device starts empty and is filled in later through
 * setGripperDevice. The class serves both as the node configuration and as a
 * GripperDeviceProvider, so the code that sets the device and the code that reads getGripperDevice
 * work on the same instance state.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

public class GripActionConfigImpl implements GripActionConfig, GripperDeviceProvider {

    private Optional<SelectableGripper> selectableGripperOptional;
    private Optional<GripperDevice> gripperDeviceOptional;
    private boolean isMultiGripper;

    public GripActionConfigImpl(Optional<SelectableGripper> selectableGripperOptional, boolean isMultiGripper) {
        this.selectableGripperOptional = selectableGripperOptional;
        this.isMultiGripper = isMultiGripper;
        // Stays empty until setGripperDevice runs, so getGripperDevice can safely be read before
        // any device is assigned and then returns an empty Optional.
        gripperDeviceOptional = OptionalImpl.empty();
    }

    @Override
    public GripperNodeConfig.ConfigType getConfigType() {
        return GripperNodeConfig.ConfigType.GRIP_ACTION;
    }

    @Override
    public Optional<SelectableGripper> getGripperSelection() {
        return selectableGripperOptional;
    }

    @Override
    public void setGripperDevice(@NotNull GripperDevice gripperDevice) {
        // Each call replaces the previous device, and nothing resets it back to empty.
        gripperDeviceOptional = OptionalImpl.of(gripperDevice);
    }

    @Override
    public Optional<GripperDevice> getGripperDevice() {
        return gripperDeviceOptional;
    }

    @Override
    public boolean isForMultiGripper() {
        return isMultiGripper;
    }
}
