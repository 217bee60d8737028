/*
 * Outer closure for getTCPConfiguration: the not-null argument advice is given it, and run
 * continues into getTCPConfiguration_aroundBody8, which adds the uncaught-exception layer; state
 * holds the instance, gripper and join point in that order.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTCPConfigurationUncaughtClosure extends AroundClosure {

    public GetTCPConfigurationUncaughtClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return SystemConfigurationImpl.getTCPConfiguration_aroundBody8((SystemConfigurationImpl) state[0], (SelectableGripper) state[1], (JoinPoint) state[2]);
    }
}
