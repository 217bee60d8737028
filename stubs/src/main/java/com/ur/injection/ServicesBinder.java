// Stand-in for the host's ServicesBinder: the service a bundle registers to add bindings to the host's injector.
package com.ur.injection;

/**
 * The host finds every registered ServicesBinder, calls {@link #bind} on each, builds its
 * injector and then calls {@link #load} on each.
 */
public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
