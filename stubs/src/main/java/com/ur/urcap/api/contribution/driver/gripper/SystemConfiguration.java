// Stand-in for the host API's SystemConfiguration: system settings of a gripper, such as each gripper's TCP.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface SystemConfiguration {

    /** The TCP configuration of one gripper of a multi-gripper. */
    TCPConfiguration getTCPConfiguration(SelectableGripper gripper);
}
