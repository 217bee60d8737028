// Stand-in for the host's TCPContributed: adds a TCP to the installation.
package com.ur.polyscope.tcp.urcap;

import com.ur.urcap.api.domain.value.Pose;

public interface TCPContributed {

    void addTCP(String name, Pose offset);
}
