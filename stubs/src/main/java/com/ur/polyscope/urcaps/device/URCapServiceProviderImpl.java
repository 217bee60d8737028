// Host stand-in: the URCapServiceProvider, holding the program node services the host registered and reading URCap info from bundles.
package com.ur.polyscope.urcaps.device;

import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.domain.URCapInfo;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

@Singleton
public class URCapServiceProviderImpl implements URCapServiceProvider {

    private final List<URCapProgramNodeService> services = new CopyOnWriteArrayList<>();

    /** Host: registers a program node service (before its configureContribution runs). */
    public void add(URCapProgramNodeService service) {
        services.add(service);
    }

    /** The registered service whose class, or URCap class, is the given one; throws when there is none. */
    @Override
    public URCapProgramNodeService getProgramNodeService(Class<?> urcapClass) {
        for (URCapProgramNodeService service : services) {
            if (service.getClass().equals(urcapClass) || URCapClassResolver.getURCapClass(service).equals(urcapClass)) {
                return service;
            }
        }
        throw new IllegalStateException("No program node service registered for " + urcapClass);
    }

    /**
     * Built from the headers of the class's bundle ("name" from Bundle-Name, "vendor" from Bundle-Vendor), or,
     * for a class outside any bundle, name = simple class name, Bundle-SymbolicName = package name, vendor = "local".
     */
    @Override
    public URCapInfo getURCapInfo(Class<?> urcapClass) {
        Map<String, String> headers = new HashMap<>();
        Bundle bundle = FrameworkUtil.getBundle(urcapClass);
        if (bundle != null) {
            Dictionary<String, String> bundleHeaders = bundle.getHeaders();
            for (Enumeration<String> keys = bundleHeaders.keys(); keys.hasMoreElements();) {
                String key = keys.nextElement();
                headers.put(key, bundleHeaders.get(key));
            }
            headers.put("Bundle-SymbolicName", bundle.getSymbolicName());
            headers.putIfAbsent("name", headers.getOrDefault("Bundle-Name", bundle.getSymbolicName()));
            headers.putIfAbsent("vendor", headers.getOrDefault("Bundle-Vendor", ""));
        } else {
            headers.put("name", urcapClass.getSimpleName());
            headers.put("Bundle-SymbolicName", urcapClass.getPackage() == null ? "" : urcapClass.getPackage().getName());
            headers.put("vendor", "local");
        }
        return new URCapInformation(headers);
    }
}
