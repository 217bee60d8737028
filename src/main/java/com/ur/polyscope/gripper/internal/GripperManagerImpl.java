/*
 * Exposes the gripper devices held by the gripper service provider and the shared gripper node
 * factory through the GripperManager interface. A single instance registers itself with the device
 * manager provider while it is being constructed, so the manager is published there as soon as
 * injection creates it. Both getters simply delegate to the injected collaborators.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.urcaps.device.DeviceManagerProvider;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.GripperManager;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNodeFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GripperManagerImpl implements GripperManager {
    private final GripperServiceProvider gripperServiceProvider;
    private final GripperNodeFactory gripperNodeFactory;

    @Inject
    public GripperManagerImpl(final DeviceManagerProvider deviceManagerProvider, final GripperServiceProvider gripperServiceProvider, final GripperNodeFactory gripperNodeFactory) {
        this.gripperServiceProvider = gripperServiceProvider;
        this.gripperNodeFactory = gripperNodeFactory;

        // Registration passes this before the constructor returns, so both fields are assigned
        // first.
        deviceManagerProvider.addAs(this, GripperManager.class);
    }

    @Override
    public List<GripperDevice> getGrippers() {
        return gripperServiceProvider.getGrippers();
    }

    @Override
    public GripperNodeFactory getGripperProgramNodeFactory() {
        return gripperNodeFactory;
    }

}
