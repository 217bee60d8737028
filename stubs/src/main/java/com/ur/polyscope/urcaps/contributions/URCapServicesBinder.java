// Stand-in for the host's URCapServicesBinder: an OSGi service through which a URCap adds its own bindings to the host's injector.
package com.ur.polyscope.urcaps.contributions;

import com.ur.injection.Binder;
import com.ur.injection.Builder;

public interface URCapServicesBinder {

    /** Adds the URCap's bindings. */
    void bind(Binder binder);

    /** Runs after every bind, with the finished injector. */
    void load(Builder builder);
}
