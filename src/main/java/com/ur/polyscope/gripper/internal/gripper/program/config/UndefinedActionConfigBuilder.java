/*
 * Declares a fluent builder for an undefined-action gripper node config, whose setters return a
 * builder type so calls can chain before build yields the GripperNodeConfig.
 */
package com.ur.polyscope.gripper.internal.gripper.program.config;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The OSGi ProviderType annotation marks this interface as implemented by the providing bundle,
 * not by its consumers.
 */
@ProviderType
public interface UndefinedActionConfigBuilder {

    UndefinedActionConfigBuilder setEmptyGripperSelection();

    UndefinedActionConfigBuilder setGripperSelection(Optional<SelectableGripper> gripperSelection);

    UndefinedActionConfigBuilder setGripperSelection(SelectableGripper gripperSelection);

    GripperNodeConfig build();
}
