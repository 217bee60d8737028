/*
 * Carries SimpleGripperContribution.configureGripper into the around advice. The constructor keeps
 * the receiver, gripper configuration, API provider and join point; run casts them back by index 0
 * to 3, calls configureGripperImpl, and returns null because the method is void.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigureGripperClosure extends AroundClosure {
    public ConfigureGripperClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.configureGripperImpl((SimpleGripperContribution) state[0], (GripperConfiguration) state[1], (GripperAPIProvider) state[2], (JoinPoint) state[3]);
        return null;
    }
}
