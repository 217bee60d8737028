/*
 * Declares a holder for a gripper device: a setter stores one and a getter returns it wrapped in
 * an Optional.
 */
package com.ur.polyscope.gripper.internal.gripper.device;

import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.util.Optional;

public interface GripperDeviceProvider {

    void setGripperDevice(GripperDevice device);

    Optional<GripperDevice> getGripperDevice();
}
