/*
 * Runs ReleaseActionConfigImpl.setGripperDeviceBody with the config, device and join point taken
 * from the saved state, then returns null because the advised method is void.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.domain.device.gripper.GripperDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetGripperDeviceClosure extends AroundClosure {
    public SetGripperDeviceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ReleaseActionConfigImpl.setGripperDeviceBody((ReleaseActionConfigImpl) state[0], (GripperDevice) state[1], (JoinPoint) state[2]);
        return null;
    }
}
