/*
 * Carries the state array packed by configureContribution and, when run, casts its three slots in
 * order (service, configuration, join point) to call configureContributionBody; the result is
 * always null.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.urcap.api.contribution.toolbar.ToolbarConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class ConfigureContributionClosure extends AroundClosure {
  public ConfigureContributionClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    ProxyGripperToolbarService.configureContributionBody((ProxyGripperToolbarService)state[0],(ToolbarConfiguration)state[1],(JoinPoint)state[2]);
    return null;
  }
}
