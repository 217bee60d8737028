// Stand-in for the host's Versioned: something saved with a data version.
package com.ur.polyscope.persistence.versioning;

public interface Versioned {

    Version getVersion();

    void setVersion(Version version);
}
