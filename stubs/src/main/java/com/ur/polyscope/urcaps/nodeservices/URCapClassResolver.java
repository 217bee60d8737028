// Stand-in for the host's URCapClassResolver: the URCap class behind a service (the proxied class for a proxy service).
package com.ur.polyscope.urcaps.nodeservices;

public final class URCapClassResolver {

    private URCapClassResolver() {
    }

    /** The proxied class of a {@link ProxiedService}, else the service's own class. */
    public static Class<?> getURCapClass(Object service) {
        if (service instanceof ProxiedService) {
            Class<?> proxied = ((ProxiedService) service).getProxiedService();
            if (proxied != null) {
                return proxied;
            }
        }
        return service.getClass();
    }
}
