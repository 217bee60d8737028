package com.ur.polyscope.gripper.internal.gripper.service;

import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;

import java.util.List;

/**
 * Registry of gripper devices keyed both by the service class that contributed them and by vendor
 * id plus model id. Implementations decide how lookups behave when nothing matches.
 */
public interface GripperServiceProvider {

    /**
     * Add a new gripper Service to the known GripperServices.
     *
     * @param gripperService the service to add to the known gripper services.
     */
    public GripperDevice add(final URCapProgramNodeService gripperService);

    /**
     * @param gripper the gripper to search for
     * @return the Class associated with the given gripper if any
     */
    @SuppressWarnings("rawtypes")
    public Class getServiceClass(final GripperDevice gripper);

    /**
     * @return a list containing the gripper devices that are currently available
     */
    public List<GripperDevice> getGrippers();

    /**
     * @param clazz the service class that was used to identify the gripper device
     * @return the gripper device associated with the given class if found
     */
    @SuppressWarnings("rawtypes")
    public GripperDevice getDevice(final Class clazz);


    /**
     * Returns the Gripper with the given vendor id and model id.
     *
     * @param vendorId the id of the vendor whose gripper is checked for.
     * @param modelId  the id of the gripper whose device is checked for.
     * @return the gripper associated with the given vendor id and model id.
     */
    public GripperDevice getDevice(final String vendorId, final String modelId);

}
