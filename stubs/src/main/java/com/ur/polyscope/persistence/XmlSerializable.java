// Stand-in for the host's XmlSerializable: a value that writes itself to a program file.
package com.ur.polyscope.persistence;

public interface XmlSerializable {

    /** Writes this value, stored under {@code key}. */
    void write(PersistWriter writer, String key);
}
