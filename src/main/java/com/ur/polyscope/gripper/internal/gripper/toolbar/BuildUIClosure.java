/*
 * Carries the state array packed by buildUI and, when run, unpacks the instance, panel and join
 * point to call buildUIBody; its own args parameter is ignored.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import javax.swing.JPanel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class BuildUIClosure extends AroundClosure {
  public BuildUIClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    BasicGripperToolbarContribution.buildUIBody((BasicGripperToolbarContribution)state[0],(JPanel)state[1],(JoinPoint)state[2]);
    return null;
  }
}
