/*
 * An AspectJ around-closure that forwards to createInstallationNodeBody and returns the node
 * contribution it builds.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateInstallationNodeClosure extends AroundClosure {
    public CreateInstallationNodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        // The state slots must match the array built in createInstallationNode: service, API
        // provider, view, data model, creation context, then join point. A different order fails
        // here with ClassCastException. The run argument array is ignored.
        return ProxyGripperInstallationNodeService.createInstallationNodeBody((ProxyGripperInstallationNodeService) this.state[0], (InstallationAPIProvider) this.state[1], (SwingInstallationNodeView) this.state[2], (DataModel) this.state[3], (CreationContext) this.state[4], (JoinPoint) this.state[5]);
    }
}
