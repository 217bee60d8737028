// Stand-in for the host's TCPService: whether contributed TCPs may be removed or updated.
package com.ur.polyscope.tcp;

public interface TCPService {

    boolean isTCPRemoveAndUpdateAllowed();

    void setTCPRemoveAndUpdateAllowed(boolean allowed);
}
