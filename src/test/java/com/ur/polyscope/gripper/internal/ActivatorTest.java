/*
 * Checks what starting and stopping the plug-in under the host runner leaves registered. With the
 * demo-gripper setting on, the test expects one services binder, one URCap services binder,
 * GripperManagerImpl as the gripper device manager, a gripper registration manager and eleven
 * services with fixed titles. Stopping only the plug-in then withdraws the services binder while
 * the URCap services binder stays. With the setting off, no installation, program-node or toolbar
 * service appears.
 */
package com.ur.polyscope.gripper.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarService;
import com.ur.urcap.api.domain.device.gripper.GripperManager;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ActivatorTest {

    @Test
    void startRegistersBindersAndDemoGrippersAndStopWithdrawsTheServicesBinder() throws Exception {
        HostRunner host = Hosts.start(true);
        assertEquals(1, host.services(ServicesBinder.class).size());
        assertEquals(1, host.services(URCapServicesBinder.class).size());
        assertTrue(host.getDeviceManagers().get(GripperManager.class) instanceof GripperManagerImpl);
        assertNotNull(host.getRegistrationManagers().managerFor(GripperRegistrationManager.class, Object.class));

        assertEquals(Set.of("Installation: Simple Gripper", "Installation: Advanced Gripper", "Installation: Multi Gripper",
                "Program node: ConformantNode", "Program node: DummyURCapNode",
                "Program node: Simple Gripper", "Program node: Advanced Gripper", "Program node: Multi Gripper",
                "Toolbar: SimpleGripperContribution", "Toolbar: AdvancedGripperContribution", "Toolbar: SimpleMultiGripperContribution"),
                Set.copyOf(host.serviceTitles()));
        // Set.copyOf collapses repeats, so this size check on the raw list proves each of the 11
        // titles appears exactly once.
        assertEquals(11, host.serviceTitles().size());

        host.stopPlugin();
        assertEquals(0, host.services(ServicesBinder.class).size());
        assertEquals(1, host.services(URCapServicesBinder.class).size());
        host.stop();
    }

    @Test
    void withoutTheSettingNoDemoGripperIsRegistered() throws Exception {
        // With false, Hosts.start writes no gripper.properties, so the settings directory it
        // points to is empty.
        HostRunner host = Hosts.start(false);
        assertEquals(0, host.services(SwingInstallationNodeService.class).size());
        assertEquals(0, host.services(SwingProgramNodeService.class).size());
        assertEquals(0, host.services(SwingToolbarService.class).size());
        host.stop();
    }
}
