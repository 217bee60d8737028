/*
 * Inner closure for getTCPConfiguration: the uncaught-exception advice is given it, and run calls
 * the real body, getTCPConfiguration_aroundBody6, with the instance, gripper and join point from
 * state slots 0, 1 and 2.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTCPConfigurationBodyClosure extends AroundClosure {

    public GetTCPConfigurationBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getTCPConfiguration_aroundBody6((SystemConfigurationImpl) state[0], (SelectableGripper) state[1], (JoinPoint) state[2]);
    }
}
