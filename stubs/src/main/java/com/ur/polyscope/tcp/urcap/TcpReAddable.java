// Stand-in for the host's TcpReAddable: a TCP configuration whose TCP can be hidden and restored.
package com.ur.polyscope.tcp.urcap;

public interface TcpReAddable {

    /** Hides the TCP, keeping it so {@link #reAddTCP} can restore it. */
    void removeReAddableTCP();

    /** Restores a TCP hidden by {@link #removeReAddableTCP}. */
    void reAddTCP();
}
