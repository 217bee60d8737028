// Stand-in for the host's TcpConfigurationFactory: hands out the TCP configuration of a contribution's gripper.
package com.ur.polyscope.tcp.urcap;

import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;

public interface TcpConfigurationFactory {

    /**
     * The TCP configuration of {@code contributor}'s gripper {@code gripperId} ("" for a single
     * gripper).
     */
    TCPConfiguration createTCPConfiguration(Class<?> contributor, String gripperId);
}
