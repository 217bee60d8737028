// Stand-in for the host's ValueParser: reads one kind of stored value back when a program or installation is loaded.
package com.ur.polyscope.urcaps.domain;

import com.ur.polyscope.persistence.PersistReader;

public interface ValueParser<T> {

    /** True when elements with this name are read by this parser. */
    boolean canRead(String nodeName);

    /** The key under which the element's value is stored. */
    String readKey(PersistReader reader);

    T readValue(PersistReader reader);
}
