/*
 * Carries SimpleGripperContribution.configureInstallation into the around advice. run casts the
 * six packed values back by index: receiver, custom input, system configuration, TCP
 * configuration, API provider, then the join point at 5. It calls configureInstallationImpl and
 * returns null. These indices must follow the packing order in configureInstallation, or the casts
 * throw ClassCastException.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigureInstallationClosure extends AroundClosure {
    public ConfigureInstallationClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.configureInstallationImpl((SimpleGripperContribution) state[0], (CustomUserInputConfiguration) state[1], (SystemConfiguration) state[2], (TCPConfiguration) state[3], (GripperAPIProvider) state[4], (JoinPoint) state[5]);
        return null;
    }
}
