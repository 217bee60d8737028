/*
 * Exercises the gripper installation side: the demo installation screens and how their inputs
 * reach the data model, program-node limits, TCPs and generated script, and the rules a
 * GripperContribution meets while configuring capabilities. Tests that need no demo gripper start
 * the host without them and install a TestContribution whose configureGripper body each test
 * supplies. Registering it as a GripperContribution service makes the host offer a new
 * installation node service, which install adds. A contribution that throws gets the error panel
 * while other nodes keep working.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.gripper.internal.Hosts;
import com.ur.polyscope.host.ContributedNode;
import com.ur.polyscope.host.HostInstallation;
import com.ur.polyscope.host.HostProgram;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.swing.number.NumberField;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.CalledOutsideGripperConfigurationPhase;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.capability.CapabilityAlreadyRegistered;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.InvalidCapabilityRange;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.DuplicateGripperID;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.DuplicateGripperName;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.LessThanTwoGrippers;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Speed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InstallationTest {

    private HostRunner host;

    @AfterEach
    void stop() throws Exception {
        host.stop();
    }

    /**
     * Finds the installation node by exact title; an unknown title fails with that title as
     * message.
     */
    private HostInstallation.Node node(String title) {
        for (HostInstallation.Node node : host.installation.getNodes()) {
            if (node.title.equals(title)) {
                return node;
            }
        }
        throw new AssertionError(title);
    }

    /** Registers the contribution as the host's plug-ins do, and creates its installation node. */
    private HostInstallation.Node install(GripperContribution contribution) {
        host.getContext().registerService(GripperContribution.class, contribution, null);
        // The node is created from the last installation node service in the list, taken to be the
        // one the registration just added.
        List<SwingInstallationNodeService> services = host.services(SwingInstallationNodeService.class);
        return host.installation.add(services.get(services.size() - 1));
    }

    @Test
    void screenShowsTheInputsKeepsTheirValuesAndMarksAnInvalidName() throws Exception {
        host = Hosts.start(true);
        HostInstallation.Node advanced = node("Advanced Gripper");
        assertNotNull(Hosts.find(advanced.screen, "logo", JLabel.class).getIcon());
        assertNotNull(Hosts.find(advanced.screen, "MinWidth", JSpinner.class));
        JTextField name = Hosts.find(advanced.screen, "name", JTextField.class);
        assertEquals("Gripper", name.getText());

        // Turning validation on and then committing an empty name should store both in the model
        // and show the error as the name field's tooltip.
        Hosts.find(advanced.screen, "validate", JCheckBox.class).doClick();
        name.setText("");
        name.postActionEvent();

        // The defaults passed to get differ from the expected values, so each assertion shows the
        // value was stored.
        assertTrue(advanced.model.get("validate", false));
        assertEquals("", advanced.model.get("name", "unset"));
        assertEquals("Name cannot be empty", name.getToolTipText());
    }

    @Test
    void maxWidthInputMovesTheWidthRangeOfTheGripper() throws Exception {
        host = Hosts.start(true);
        HostProgram.ServiceEntry advanced = host.program.getServices().stream().filter(e -> e.title.equals("Advanced Gripper")).findFirst().get();
        ContributedNode node = (ContributedNode) host.program.addNode(host.program.getRoot(), advanced.service);
        JComponent view = host.program.select(node);
        Hosts.find(view, "GripRadioButton.ProgramNodeView", AbstractButton.class).doClick();
        NumberField<?> width = Hosts.find(view, "numberFieldWidth.ProgramNodeView", NumberField.class);
        // 150 is above the default maximum, so the stored grip width is held at 50 mm.
        width.setText("150");
        width.postActionEvent();
        assertEquals("50 mm", String.valueOf(node.getDataModel().get("GRIP.WIDTH", (Length) null)));

        // Raising MaxWidth on the installation screen to 200 widens the range; the node is
        // selected again before 150 is entered once more and now kept.
        Hosts.find(node("Advanced Gripper").screen, "MaxWidth", JSpinner.class).setValue(200);
        view = host.program.select(node);
        width.setText("150");
        width.postActionEvent();
        assertEquals("150 mm", String.valueOf(node.getDataModel().get("GRIP.WIDTH", (Length) null)));
    }

    @Test
    void multiGripperCheckboxEnablesTheGripperItsTcpAndItsFeedbackFunction() throws Exception {
        host = Hosts.start(true);
        HostInstallation.Node multi = node("Multi Gripper");
        // Both single grippers start enabled: the MyTCP TCP exists and the script holds two
        // per-gripper feedback functions.
        assertTrue(host.tcps.getTCPs().containsKey("MyTCP"));
        assertEquals(2, multiGripperFunctions());

        JCheckBox hasGripperA = Hosts.find(multi.screen, "hasGripperA", JCheckBox.class);
        // Unchecking gripper A removes its TCP and one feedback function and stores false under
        // hasGripperA, whose default in the read is true.
        hasGripperA.doClick();
        Hosts.flush();
        assertFalse(host.tcps.getTCPs().containsKey("MyTCP"));
        assertEquals(1, multiGripperFunctions());
        assertEquals(Boolean.FALSE, multi.model.get("hasGripperA", true));

        // Checking it again brings the TCP and the second function back.
        hasGripperA.doClick();
        Hosts.flush();
        assertTrue(host.tcps.getTCPs().containsKey("MyTCP"));
        assertEquals(2, multiGripperFunctions());
    }

    /** The feedback functions of single grippers of a multi-gripper, named with both ids. */
    private long multiGripperFunctions() {
        // Counts lines of the form def is_grip_detected_<digits>_<digits>():, for example def
        // is_grip_detected_1_2():.
        return host.script().lines().filter(line -> line.matches("def is_grip_detected_\\d+_\\d+\\(\\):")).count();
    }

    @Test
    void preambleIsTheContributionsOwnThenItsFeedbackFunctions() throws Exception {
        // Started without the demo grippers so the script holds only this contribution's output.
        host = Hosts.start(false);
        TestContribution contribution = new TestContribution((configuration, capabilities) -> {
            capabilities.registerWidthCapability(0, 50, 10, 40, Length.Unit.MM);
            configuration.getGripperFeedbackCapabilities().registerGripDetectedCapability((writer, parameters) -> writer.appendLine("return True"));
        });
        install(contribution);
        // The SystemConfiguration captured in configureInstallation gives a resource model that is
        // not a ControllableResourceModel.
        assertFalse(((SystemConfigurationImpl) contribution.system).getResourceModel() instanceof ControllableResourceModel);
        String script = host.script();
        // The preamble line comes first, then the marked internal feedback function, whose body is
        // the single line the registered callback writes.
        assertTrue(script.startsWith("set_tool_voltage(24)\n# This is an internal function. Do not call it!\ndef is_grip_detected_"), script);
        assertTrue(script.endsWith("():\n  return True\nend\n"), script);
    }

    @Test
    void capabilityRegistrationRefusesABadRangeASecondRegistrationAndACallAfterTheConfiguration() throws Exception {
        host = Hosts.start(false);
        final List<RuntimeException> refused = new ArrayList<>();
        // A one-element array lets the lambda hand the capabilities object out to the test after
        // configureGripper.
        final GripperCapabilities[] kept = new GripperCapabilities[1];
        HostInstallation.Node node = install(new TestContribution((configuration, capabilities) -> {
            // The arguments 50, 10, 20, 30 are refused as an invalid range, 0, 50, 10, 40 is
            // accepted, and the same call a second time is refused as already registered.
            refused.add(assertThrows(InvalidCapabilityRange.class, () -> capabilities.registerWidthCapability(50, 10, 20, 30, Length.Unit.MM)));
            capabilities.registerWidthCapability(0, 50, 10, 40, Length.Unit.MM);
            refused.add(assertThrows(CapabilityAlreadyRegistered.class, () -> capabilities.registerWidthCapability(0, 50, 10, 40, Length.Unit.MM)));
            kept[0] = capabilities;
        }));
        assertNotNull(node.contribution);
        assertEquals(2, refused.size());
        // The kept capabilities refuse any registration once the configuration phase has ended.
        assertThrows(CalledOutsideGripperConfigurationPhase.class, () -> kept[0].registerSpeedCapability(0, 10, 5, 5, Speed.Unit.MM_S));
    }

    @Test
    void aNewInstallationNodeGivesEachGripperOnlyTheCapabilitiesRegisteredAgain() throws Exception {
        host = Hosts.start(false);
        final List<MultiGripperCapability> multi = new ArrayList<>();
        install(new TestContribution((configuration, capabilities) -> {
            // The list is empty only on the first configureGripper call, so the width capability
            // is registered only for the first installation node.
            if (multi.isEmpty()) {
                capabilities.registerWidthCapability(0, 50, 10, 40, Length.Unit.MM);
            }
            multi.add(capabilities.registerMultiGripperCapability((builder, locale) -> {
                builder.createGripper("a", "Gripper A", true);
                builder.createGripper("b", "Gripper B", true);
                return builder.buildList();
            }));
        }));
        List<SwingInstallationNodeService> services = host.services(SwingInstallationNodeService.class);
        // Adds a second installation node from the same service, which runs configureGripper again
        // and appends a second multi-gripper capability.
        host.installation.add(services.get(services.size() - 1));
        MultiGripperCapability again = multi.get(1);
        SelectableGripper gripperA = again.getSelectableGrippers().iterator().next();
        // Gripper A of the second capability has no width capability, because it was not
        // registered again for this node.
        assertThrows(UnsupportedOperationException.class, () -> again.getRegisteredCapabilities(gripperA).getWidthCapability());
    }

    @Test
    void gripperListRefusesDuplicateIdsAndNamesAndFewerThanTwoGrippers() throws Exception {
        host = Hosts.start(false);
        final List<RuntimeException> refused = new ArrayList<>();
        install(new TestContribution((configuration, capabilities) -> capabilities.registerMultiGripperCapability((builder, locale) -> {
            builder.createGripper("a", "Gripper A", true);
            // Each refusal is caught inside the callback and counted; a repeated id, a repeated
            // name and building with one gripper are refused, and the list builds once gripper b
            // is added.
            refused.add(assertThrows(DuplicateGripperID.class, () -> builder.createGripper("a", "Other", true)));
            refused.add(assertThrows(DuplicateGripperName.class, () -> builder.createGripper("b", "Gripper A", true)));
            refused.add(assertThrows(LessThanTwoGrippers.class, builder::buildList));
            builder.createGripper("b", "Gripper B", true);
            return builder.buildList();
        })));
        // All three refusals must have happened inside the callback.
        assertEquals(3, refused.size());
    }

    @Test
    void failingContributionGetsTheErrorScreenAndTheOthersStillWork() throws Exception {
        host = Hosts.start(true);
        // configureGripper throws, so the node gets no contribution and its screen is an error
        // panel with the stack trace.
        HostInstallation.Node failed = install(new TestContribution((configuration, capabilities) -> {
            throw new IllegalStateException("broken driver");
        }));
        assertNull(failed.contribution);
        String trace = Hosts.find(failed.screen, "errorStackTrace", javax.swing.JTextArea.class).getText();
        assertTrue(trace.startsWith("java.lang.IllegalStateException: broken driver"), trace);
        // The trace keeps this test's frames but leaves out the host runner's frames.
        assertTrue(trace.contains("InstallationTest"), trace);
        assertFalse(trace.contains("HostRunner"), trace);
        assertTrue(failed.screen instanceof URCapErrorPanel);
        // The demo Advanced Gripper node still has its contribution after the failure.
        assertNotNull(node("Advanced Gripper").contribution);
    }

    /** A driver whose configureGripper is given by the test; its preamble sets the tool voltage. */
    private static final class TestContribution implements GripperContribution {
        /**
         * Called from configureGripper with the configuration and its gripper capabilities.
         */
        private final BiConsumer<GripperConfiguration, GripperCapabilities> configure;
        /**
         * Captured in configureInstallation so a test can inspect the system configuration.
         */
        private SystemConfiguration system;

        TestContribution(BiConsumer<GripperConfiguration, GripperCapabilities> configure) {
            this.configure = configure;
        }

        @Override
        public String getTitle(Locale locale) {
            return "Test Gripper";
        }

        @Override
        public void configureContribution(ContributionConfiguration configuration) {
        }

        @Override
        public void configureGripper(GripperConfiguration configuration, GripperAPIProvider apiProvider) {
            configure.accept(configuration, configuration.getGripperCapabilities());
        }

        @Override
        public void configureInstallation(CustomUserInputConfiguration inputs, SystemConfiguration system, TCPConfiguration tcp, GripperAPIProvider apiProvider) {
            this.system = system;
        }

        @Override
        public void generatePreambleScript(ScriptWriter writer) {
            writer.appendLine("set_tool_voltage(24)");
        }

        /**
         * Grip and release actions write no script.
         */
        @Override
        public void generateGripActionScript(ScriptWriter writer, GripActionParameters parameters) {
        }

        @Override
        public void generateReleaseActionScript(ScriptWriter writer, ReleaseActionParameters parameters) {
        }
    }
}
