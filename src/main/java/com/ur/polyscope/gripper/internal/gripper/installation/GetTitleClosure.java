/*
 * An AspectJ around-closure that returns getTitleBody's title, built from the service, locale and
 * join point held in its state array.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTitleClosure extends AroundClosure {
    public GetTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        return ProxyGripperInstallationNodeService.getTitleBody((ProxyGripperInstallationNodeService) this.state[0], (Locale) this.state[1], (JoinPoint) this.state[2]);
    }
}
