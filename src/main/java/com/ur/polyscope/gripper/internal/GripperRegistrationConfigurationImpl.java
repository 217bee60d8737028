/*
 * Holds the gripper capabilities for a driver's registration, wrapped in a forwarding
 * SwitchableProxy. switchToAction hands the given action to that proxy, and getGripperCapabilities
 * returns that same proxy object.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.urcaps.proxy.SwitchableActionProxyCapable;
import com.ur.polyscope.urcaps.proxy.SwitchableProxy;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration;

public class GripperRegistrationConfigurationImpl implements GripperRegistrationConfiguration, SwitchableActionProxyCapable {

    private GripperCapabilities gripperCapabilities;

    GripperRegistrationConfigurationImpl(GripperCapabilities gripperCapabilities) {
        // Only the proxy is stored, never the original, so the object callers receive and the one
        // switchToAction targets are the same.
        this.gripperCapabilities = SwitchableProxy.createForwardingActionProxy(gripperCapabilities);
    }

    @Override
    public GripperCapabilities getGripperCapabilities() {
        return gripperCapabilities;
    }

    @Override
    public void switchToAction(Runnable action) {
        SwitchableProxy.switchToAction(gripperCapabilities, action);
    }

}
