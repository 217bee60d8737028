// Stand-in for the host's ProxiedService: a service that stands in for another plug-in class.
package com.ur.polyscope.urcaps.nodeservices;

public interface ProxiedService {

    /** An id of the proxied class that is unique across bundles. */
    String getProxiedId();

    /** The class this service stands in for. */
    @SuppressWarnings("rawtypes")
    Class getProxiedService();
}
