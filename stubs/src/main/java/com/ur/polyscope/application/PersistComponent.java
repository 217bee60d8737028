// Stand-in for the host's PersistComponent: stores a DomainComponent in a DataModel and reads it back.
package com.ur.polyscope.application;

import com.ur.urcap.api.domain.data.DataModel;

public interface PersistComponent {

    /** Reads the value from the model; never returns null. */
    DomainComponent deserializer(DataModel model);

    /** Writes the value into the model. */
    void serialize(DomainComponent value, DataModel model);
}
