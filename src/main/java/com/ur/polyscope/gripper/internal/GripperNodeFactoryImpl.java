/*
 * Creates program nodes for a gripper device. A device that is not resolvable is rejected,
 * otherwise the gripper service provider supplies the service class tied to that device, and the
 * generic URCap program node factory instantiates a node for that class. The result is cast to
 * GripperNode, so the factory must return a gripper node for gripper service classes.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactory;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.device.UnresolvedDeviceException;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNodeFactory;

public class GripperNodeFactoryImpl implements GripperNodeFactory {

    private GripperServiceProvider gripperServiceProvider;
    private URCapProgramNodeFactory urCapProgramNodeFactory;

    @javax.inject.Inject
    public GripperNodeFactoryImpl(final GripperServiceProvider gripperServiceProvider, final URCapProgramNodeFactory urCapProgramNodeFactory) {
        this.gripperServiceProvider = gripperServiceProvider;
        this.urCapProgramNodeFactory = urCapProgramNodeFactory;
    }

    @Override
    public GripperNode createGripperNode(@NotNull GripperDevice gripperDevice) {
        // Checked first so an unresolved device fails with UnresolvedDeviceException naming the
        // device before any service lookup happens.
        if (!gripperDevice.isResolvable()) {
            throw new UnresolvedDeviceException("Gripper " + gripperDevice.toString() + " not resolved.");
        }

        Class serviceClass = gripperServiceProvider.getServiceClass(gripperDevice);
        // If the created node is not a GripperNode, the cast throws ClassCastException.
        return (GripperNode) urCapProgramNodeFactory.createProgramNode(serviceClass);
    }
}
