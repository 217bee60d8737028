/*
 * A single callback through which a CapabilitySupport can be added to an object.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.device.gripper.capability.CapabilitySupport;

public interface CapabilitySupportable {

    void addCapabilitySupport(CapabilitySupport capabilitySupport);
}
