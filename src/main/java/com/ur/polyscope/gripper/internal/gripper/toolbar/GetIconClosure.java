/*
 * Carries the state array packed by getIcon and, when run, returns getIconBody's scaled icon,
 * which the caller casts back to Icon.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class GetIconClosure extends AroundClosure {
  public GetIconClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return ProxyGripperToolbarService.getIconBody((ProxyGripperToolbarService)state[0],(JoinPoint)state[1]);
  }
}
