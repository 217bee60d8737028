/*
 * Moves a TCP that was contributed under the single-gripper setup once the context is a multi
 * gripper. It reads the TCP configuration created for the contribution class with an empty id. If
 * that configuration has a TCP, the TCP is removed. A resolvable TCP is then added again through
 * TCPContributed under its old display name and offset.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.tcp.TCPService;
import com.ur.polyscope.tcp.urcap.TCPContributed;
import com.ur.polyscope.tcp.urcap.TcpConfigurationFactory;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;

public class GripperMigrationHandler {

    private final TcpConfigurationFactory tcpConfigurationFactory;
    private final TCPContributed tcpContributed;
    private final TCPService tcpService;
    private final Class contributionClass;

    public GripperMigrationHandler(Class contributionClass, TcpConfigurationFactory tcpConfigurationFactory, TCPContributed tcpContributed, TCPService tcpService) {
        this.tcpConfigurationFactory = tcpConfigurationFactory;
        this.tcpContributed = tcpContributed;
        this.tcpService = tcpService;
        this.contributionClass = contributionClass;
    }

    public void migrateFromSingleToMulti(GripperContext gripperContext) {
        // For a single gripper nothing is migrated, and the existing TCP stays as it is.
        if (gripperContext.isMultiGripper()) {
            migrateTCPFromSingleGripper();
        }
    }

    private void migrateTCPFromSingleGripper() {
        TCPConfiguration singleGripperTCPConfiguration = tcpConfigurationFactory.createTCPConfiguration(contributionClass, "");
        TCP singleGripperTCP = singleGripperTCPConfiguration.getTCP();
        if (singleGripperTCP != null) {
            if (singleGripperTCP.isResolvable()) {
                // The offset is taken before removal, and the display name right after it, so both
                // values go to addTCP.
                Pose offset = singleGripperTCP.getOffset();
                forceRemoveTCP(singleGripperTCPConfiguration);
                tcpContributed.addTCP(singleGripperTCP.getDisplayName(), offset);
            } else {
                // An unresolvable TCP is removed without being added again.
                forceRemoveTCP(singleGripperTCPConfiguration);
            }
        }
    }

    private void forceRemoveTCP(TCPConfiguration singleGripperTCPConfiguration) {
        // The previous permission is saved here and restored in finally, so the flag is put back
        // even if removeTCP throws.
        boolean allowed = tcpService.isTCPRemoveAndUpdateAllowed();
        try {
            tcpService.setTCPRemoveAndUpdateAllowed(true);
            singleGripperTCPConfiguration.removeTCP();
        } finally {
            tcpService.setTCPRemoveAndUpdateAllowed(allowed);
        }
    }
}
