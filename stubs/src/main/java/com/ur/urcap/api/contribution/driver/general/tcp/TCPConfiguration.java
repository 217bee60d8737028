// Stand-in for the host API's TCPConfiguration: the tool center point a gripper contribution sets up.

package com.ur.urcap.api.contribution.driver.general.tcp;

import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;

public interface TCPConfiguration {

    /** The TCP that is set, or null when there is none. */
    TCP getTCP();

    void setTCP(String name, Pose offset);

    void removeTCP();
}
