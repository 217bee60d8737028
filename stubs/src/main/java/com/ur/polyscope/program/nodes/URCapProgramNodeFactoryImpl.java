// Host stand-in: the URCapProgramNodeFactory, a service class to ProgramNodeProvider map.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.program.ProgramNodeProvider;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class URCapProgramNodeFactoryImpl implements URCapProgramNodeFactory {

    private final Map<Class<?>, ProgramNodeProvider> providers = new ConcurrentHashMap<>();

    /** Creates the node through the provider registered for the class; throws when there is none. */
    @Override
    public ProgramNode createProgramNode(Class<?> serviceClass) {
        ProgramNodeProvider provider = serviceClass == null ? null : providers.get(serviceClass);
        if (provider == null) {
            throw new IllegalStateException("No program node provider registered for " + serviceClass);
        }
        return provider.get(serviceClass);
    }

    /** Registers the provider for the class, replacing an earlier one. */
    @Override
    public void addProgramNodeProvider(ProgramNodeProvider provider, Class<?> serviceClass) {
        providers.put(serviceClass, provider);
    }

    /** True when a provider is registered for the class. */
    public boolean hasProvider(Class<?> serviceClass) {
        return serviceClass != null && providers.containsKey(serviceClass);
    }
}
