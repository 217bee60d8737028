/*
 * Collects an optional gripper selection and a multi-gripper flag, then builds an
 * UndefinedActionConfigImpl from them. Each setter overwrites the earlier selection and returns
 * the builder for chaining. build reads the current fields without resetting them, so repeated
 * builds yield separate configs carrying the same values.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedActionConfigBuilder;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

public class UndefinedActionConfigBuilderImpl implements UndefinedActionConfigBuilder {

    /**
     * Starts empty and is replaced wholesale by each setter.
     */
    private Optional<SelectableGripper> selectableGripperOptional;
    /**
     * Stays false only while no setter has run; every setter sets it to true, so a builder built
     * with no setter calls yields a config that is not for multi-gripper.
     */
    private boolean isMultiGripperConfig;

    public UndefinedActionConfigBuilderImpl() {
        this.selectableGripperOptional = OptionalImpl.empty();
        this.isMultiGripperConfig = false;
    }

    @Override
    public UndefinedActionConfigBuilder setEmptyGripperSelection() {

        // Equivalent to passing an empty Optional: the selection is cleared but the config is
        // still marked multi-gripper.
        this.selectableGripperOptional = OptionalImpl.<SelectableGripper>empty();
        this.isMultiGripperConfig = true;
        return this;
    }

    @Override
    public UndefinedActionConfigBuilder setGripperSelection(Optional<SelectableGripper> gripperSelection) {

        // The given Optional is stored exactly as passed, not rewrapped.
        this.selectableGripperOptional = gripperSelection;
        this.isMultiGripperConfig = true;
        return this;
    }

    @Override
    public UndefinedActionConfigBuilder setGripperSelection(SelectableGripper gripperSelection) {

        this.selectableGripperOptional = OptionalImpl.of(gripperSelection);
        this.isMultiGripperConfig = true;
        return this;
    }

    @Override
    public GripperNodeConfig build() {
        // Creates a new config on each call from the builder's current state.
        return new UndefinedActionConfigImpl(selectableGripperOptional, isMultiGripperConfig);
    }
}
