// Stand-in for the host's PersistWriter: writes elements and attributes of a program or installation file.
package com.ur.polyscope.persistence;

public interface PersistWriter {

    /** Opens a child element of the current one. */
    void startNode(String name);

    void addAttribute(String name, String value);

    void addAttribute(String name, double value);

    /** Closes the element opened last. */
    void endNode();
}
