// Stand-in for the host's PersistReader: reads one element of a saved program or installation file.
package com.ur.polyscope.persistence;

public interface PersistReader {

    /** The name of the current element. */
    String getNodeName();

    /** The attribute's text, or null when it is missing. */
    String getStringAttribute(String name);

    double getDoubleAttribute(String name);
}
