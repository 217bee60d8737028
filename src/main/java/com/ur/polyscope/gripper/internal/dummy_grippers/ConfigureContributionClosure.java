/*
 * Runs the body of SimpleGripperContribution.configureContribution when the around advice given
 * this AroundClosure proceeds. run ignores its argument, reads the receiver, configuration and
 * join point by position from the state array the constructor stored, calls
 * configureContributionImpl, and returns null.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigureContributionClosure extends AroundClosure {
    public ConfigureContributionClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aroundTargetState) {
        Object[] state = super.state;
        SimpleGripperContribution.configureContributionImpl((SimpleGripperContribution) state[0], (ContributionConfiguration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
