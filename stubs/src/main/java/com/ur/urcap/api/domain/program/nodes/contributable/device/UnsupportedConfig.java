// Stand-in for the host API's UnsupportedConfig: thrown when a gripper node is given a configuration its gripper cannot do.

package com.ur.urcap.api.domain.program.nodes.contributable.device;

public class UnsupportedConfig extends RuntimeException {

    public UnsupportedConfig(String message) {
        super(message);
    }
}
