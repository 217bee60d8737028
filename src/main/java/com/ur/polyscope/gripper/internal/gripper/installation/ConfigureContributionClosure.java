/*
 * An AspectJ around-closure for configureContribution: when run, it calls the service's
 * configureContributionBody with the service, configuration and join point stored in its state
 * array, then returns null.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.contribution.installation.ContributionConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigureContributionClosure extends AroundClosure {
    public ConfigureContributionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        // The args passed to run are not read; the body always gets the values captured when the
        // closure was built, in the order service, configuration, join point.
        ProxyGripperInstallationNodeService.configureContributionBody((ProxyGripperInstallationNodeService) this.state[0], (ContributionConfiguration) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
