/*
 * Exposes a wrapped class as a proxied service whose id joins the symbolic name of the OSGi bundle
 * that loaded that class with the class's full name.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.urcaps.nodeservices.ProxiedService;

import org.osgi.framework.FrameworkUtil;

public abstract class AbstractProxiedService implements ProxiedService {
    private final Class<?> service;

    public AbstractProxiedService(Class<?> service) {
        this.service = service;
    }

    public String getProxiedId() {
        // For example, class a.B loaded by bundle x gives "x:a.B".
        return getSymbolicName() + ":" + service.getName();
    }

    protected String getSymbolicName() {
        return FrameworkUtil.getBundle(service).getSymbolicName();
    }

    public Class getProxiedService() {
        return service;
    }

}
