/*
 * Builds a gripper program node for a service class. The device linked to that class is fetched
 * from the gripper service provider, then a new GripperNodeImpl is constructed from the class, the
 * real program node provider, the config builders and that device. Each call creates a new node
 * and repeats the device lookup.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.program.nodes.RealProgramNodeProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;

import javax.inject.Inject;

public class GripperProgramNodeProviderImpl implements GripperProgramNodeProvider {

    private final RealProgramNodeProvider realProgramNodeProvider;
    private GripperServiceProvider gripperServiceProvider;
    private GripperNodeConfigBuilders gripperNodeConfigBuilders;

    @Inject
    public GripperProgramNodeProviderImpl(
            final RealProgramNodeProvider realProgramNodeProvider,
            final GripperServiceProvider gripperServiceProvider,
            final GripperNodeConfigBuilders gripperNodeConfigBuilders) {
        this.realProgramNodeProvider = realProgramNodeProvider;
        this.gripperServiceProvider = gripperServiceProvider;
        this.gripperNodeConfigBuilders = gripperNodeConfigBuilders;
    }

    @Override
    public GripperNode get(Class serviceClass) {        
        // Looked up before construction so the new node is bound to the device that matches
        // serviceClass.
        GripperDevice gripperDevice = gripperServiceProvider.getDevice(serviceClass);
        return new GripperNodeImpl(serviceClass, realProgramNodeProvider, gripperNodeConfigBuilders, gripperDevice);
    }
}
