/*
 * Carries the setLogo receiver, icon and join point in its state array. run ignores its argument,
 * calls setLogoBody with that stored state and returns null.
 */
package com.ur.polyscope.gripper.internal.gripper;

import javax.swing.Icon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetLogoClosure extends AroundClosure {

	public SetLogoClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ContributionConfigurationImpl.setLogoBody(
			(ContributionConfigurationImpl)state[0],
			(Icon)state[1],
			(JoinPoint)state[2]);
		return null;
	}
}
