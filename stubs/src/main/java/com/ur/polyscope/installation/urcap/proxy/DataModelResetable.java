// Stand-in for the host's DataModelResetable: finishes the work that a reset of an installation data model needs.
package com.ur.polyscope.installation.urcap.proxy;

public interface DataModelResetable {

    /** Brings the object back in line with its data model after the model was reset. */
    void finalizeDataModelReset();

    /** True when finalizeDataModelReset has something to do. */
    boolean isFinalizeRequired();
}
