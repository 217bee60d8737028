/*
 * Carries the state array packed by createToolbar and, when run, calls createToolbarBody with the
 * service, toolbar context and join point, returning the new contribution for the caller to cast.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.urcap.api.contribution.toolbar.ToolbarContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class CreateToolbarClosure extends AroundClosure {
  public CreateToolbarClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return ProxyGripperToolbarService.createToolbarBody((ProxyGripperToolbarService)state[0],(ToolbarContext)state[1],(JoinPoint)state[2]);
  }
}
