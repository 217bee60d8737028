/*
 * An AspectJ around-closure that runs createViewBody with the service, view API provider and join
 * point taken from its state array, and returns the resulting view.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.contribution.ViewAPIProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        return ProxyGripperInstallationNodeService.createViewBody((ProxyGripperInstallationNodeService) this.state[0], (ViewAPIProvider) this.state[1], (JoinPoint) this.state[2]);
    }
}
