/*
 * Checks whether a gripper node config may be applied to a target gripper device, and throws
 * UnsupportedConfig when it may not. checkIfConfigurationApplicable runs three checks in order.
 * The first compares the target with the device recorded in the config, and the second compares it
 * with the device that owns the config's gripper selection. The third rejects an empty
 * multi-gripper selection on a device without multi-gripper support. The selection's device is
 * looked up through a statically injected GripperServiceProvider, so injection must happen before
 * a check reaches that lookup.
 */
package com.ur.polyscope.gripper.internal.gripper.program.config.constraints;

import com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl;
import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.UnsupportedConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.UndefinedActionConfig;
import com.ur.urcap.api.util.Optional;

import javax.inject.Inject;

public final class GripperSetConfigConstraints {

    /**
     * Class-wide and null until setGripperServiceProvider runs; it is dereferenced whenever a
     * selection has an owning class.
     */
    private static GripperServiceProvider gripperServiceProvider;

    private GripperSetConfigConstraints() {
    }

    /**
     * Static setter injection fills a field shared by every caller, not an instance field.
     */
    @Inject
    public static void setGripperServiceProvider(GripperServiceProvider gripperServiceProvider) {
        GripperSetConfigConstraints.gripperServiceProvider = gripperServiceProvider;
    }

    public static void checkIfConfigurationApplicable(GripperDevice targetDevice, GripperNodeConfig config) {
        // With no config or no target there is nothing to compare, so the check passes silently.
        if (config == null || targetDevice == null) return;

        GripperDevice deviceInConfig = getGripperDeviceFromConfig(config);
        if (!isEqualsOrNull(targetDevice, deviceInConfig)) {
            throwNonMatchingDevices(targetDevice, deviceInConfig);
        }

        GripperDevice deviceInSelectable = getGripperDeviceFromSelectableGripper(config);
        if (!isEqualsOrNull(targetDevice, deviceInSelectable)) {
            throwTargetNotSupportSelected(targetDevice, deviceInSelectable);
        }

        // Example: a grip config flagged for multi-gripper with no selection fails here on a
        // device lacking MultiGripperSupport, but passes on one that has it.
        if (!isMultiGripper(targetDevice) && hasEmptyMultigripperSelection(config)) {
            throwTargetNotSupportMulti(targetDevice);
        }
    }

    private static boolean hasEmptyMultigripperSelection(GripperNodeConfig config) {
        return isForMultiGripper(config) && getGripperSelection(config) == null;
    }

    private static boolean isForMultiGripper(GripperNodeConfig config) {
        switch (config.getConfigType()) {
            case GRIP_ACTION:
                return ((GripActionConfig) config).isForMultiGripper();
            case RELEASE_ACTION:
                return ((ReleaseActionConfig) config).isForMultiGripper();
            // UNDEFINED and any type not listed both fall through to the UndefinedActionConfig
            // cast.
            case UNDEFINED:
            default:
                return ((UndefinedActionConfig) config).isForMultiGripper();
        }
    }

    private static boolean isMultiGripper(GripperDevice targetDevice) {
        // A device counts as multi-gripper only when it reports the MultiGripperSupport
        // capability.
        Optional<MultiGripperSupport> multi = targetDevice.getCapabilitySupport(MultiGripperSupport.class);
        return multi.isPresent();
    }

    private static boolean isEqualsOrNull(GripperDevice targetDevice, GripperDevice fromDevice) {
        // A null device is treated as unknown and therefore compatible, so only two known, unequal
        // devices fail.
        if (fromDevice == null || targetDevice == null) return true;
        return targetDevice.equals(fromDevice);
    }

    private static GripperDevice getGripperDeviceFromConfig(GripperNodeConfig config) {
        // Only configs implementing GripperDeviceProvider carry a device; others, and those with
        // an empty device, yield null so the device check is skipped.
        if (config instanceof GripperDeviceProvider) {
            Optional<GripperDevice> deviceOptional = ((GripperDeviceProvider) config).getGripperDevice();
            if (deviceOptional.isPresent()) return deviceOptional.get();
        }
        return null;
    }

    private static GripperDevice getGripperDeviceFromSelectableGripper(GripperNodeConfig config) {
        SelectableGripper selectableGripper = getGripperSelection(config);
        if (selectableGripper == null) {
            return null;
        }

        // The selection must be a SelectableGripperImpl, otherwise the cast throws
        // ClassCastException; its owning class identifies the contributor whose device is looked
        // up.
        @SuppressWarnings("rawtypes")
        Class contributor = ((SelectableGripperImpl) selectableGripper).getOwningClass();
        // With no owning class no device can be found, so the selection check is skipped.
        if (contributor == null) return null;

        return gripperServiceProvider.getDevice(contributor);
    }

    private static SelectableGripper getGripperSelection(GripperNodeConfig config) {
        Optional<SelectableGripper> selectableGripper;
        switch (config.getConfigType()) {
            case GRIP_ACTION:
                selectableGripper = ((GripActionConfig) config).getGripperSelection();
                break;
            case RELEASE_ACTION:
                selectableGripper = ((ReleaseActionConfig) config).getGripperSelection();
                break;
            case UNDEFINED:
            default:
                selectableGripper = ((UndefinedActionConfig) config).getGripperSelection();
        }

        if (!selectableGripper.isPresent()) {
            return null;
        }

        return selectableGripper.get();
    }

    /**
     * The throw helpers only run with non-null devices, because isEqualsOrNull passes whenever
     * either device is null.
     */
    private static void throwTargetNotSupportMulti(GripperDevice targetDevice) {
        throw new UnsupportedConfig(
                String.format("Config has empty multi-gripper selection " +
                                "but target gripper device '%s' does not support the multi-gripper capability",
                        targetDevice.toString()));
    }

    private static void throwTargetNotSupportSelected(GripperDevice targetDevice, GripperDevice fromDevice) {
        throw new UnsupportedConfig(
                String.format("Config has multi-gripper selection from device '%s' that does not match target gripper device '%s'",
                        fromDevice.toString(),
                        targetDevice.toString()));
    }

    private static void throwNonMatchingDevices(GripperDevice targetDevice, GripperDevice fromDevice) {
        throw new UnsupportedConfig(
                String.format("Non-matching gripper device: Applying existing config from node using gripper device '%s' to node using gripper device '%s'",
                        fromDevice.toString(),
                        targetDevice.toString()));
    }
}
