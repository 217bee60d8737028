/*
 * Drives the gripper node API through a host runner started with the demo grippers: registering
 * another plug-in's node service as a gripper, setting and reading a node's release config,
 * turning an API-created gripper node into a real tree node, refusing configs that do not fit a
 * node, and the dummy node that inserts and configures multi-gripper nodes. Each test starts its
 * own host in the host field, and the helpers look up the gripper manager, devices, services and
 * API nodes of that host.
 */
package com.ur.polyscope.gripper.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.gripper.internal.dummy_grippers.ConformantContribution;
import com.ur.polyscope.gripper.internal.dummy_grippers.ConformantView;
import com.ur.polyscope.host.ContributedNode;
import com.ur.polyscope.host.HostProgram;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.DeviceAlreadyRegistered;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.GripperManager;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.UnsupportedConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.util.CalledOutsideMethodScope;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GripperApiTest {

    private HostRunner host;

    @AfterEach
    void stop() throws Exception {
        host.stop();
    }

    private GripperManager manager() {
        return host.program.getDeviceManager(GripperManager.class);
    }

    /**
     * Devices are matched by their toString text; get throws NoSuchElementException when no device
     * has that name.
     */
    private GripperDevice device(String name) {
        return manager().getGrippers().stream().filter(d -> d.toString().equals(name)).findFirst().get();
    }

    /**
     * Adds a node of the first service whose title matches as a child of the program root and
     * returns it; an unknown title fails the test with that title as message.
     */
    private ContributedNode add(String title) {
        for (HostProgram.ServiceEntry entry : host.program.getServices()) {
            if (entry.title.equals(title)) {
                return (ContributedNode) host.program.addNode(host.program.getRoot(), entry.service);
            }
        }
        throw new AssertionError(title);
    }

    /** The API node of a real node in the tree, as the tree hands it out. */
    private GripperNode apiNode(AbstractProgramNode node) {
        // Finds the node's index under its parent and takes the child at that index from the
        // parent's tree node, so the node must have a parent, such as the root.
        return (GripperNode) host.program.treeNodeOf((AbstractProgramNode) node.getParent()).getChildren().get(node.getParent().getIndex(node)).getProgramNode();
    }

    @Test
    void registrationAddsTheDeviceRefusesASecondOneAndEndsWithTheConfigurationPhase() throws Exception {
        host = Hosts.start(true);
        // The comparator puts ConformantNode first and sorts the rest by name, so the four demo
        // devices give this exact list whatever order the manager returns them in.
        assertEquals(List.of("ConformantNode", "Advanced Gripper", "Multi Gripper", "Simple Gripper"),
                manager().getGrippers().stream().map(Object::toString).sorted((a, b) -> a.equals("ConformantNode") ? -1 : b.equals("ConformantNode") ? 1 : a.compareTo(b)).collect(Collectors.toList()));

        RegisteringService service = new RegisteringService();
        // The service is registered with the host context and then configured, which runs its
        // configureContribution and so registerAsGripper.
        host.getContext().registerService(SwingProgramNodeService.class, service, null);
        host.program.configure(service);
        assertTrue(manager().getGrippers().stream().anyMatch(d -> d.toString().equals("Registering Node")));
        // The configuration kept past the end of configureContribution refuses
        // getGripperCapabilities with CalledOutsideMethodScope.
        assertThrows(CalledOutsideMethodScope.class, () -> service.configuration.getGripperCapabilities());
        // Configuring the same service a second time tries to register the same device again and
        // is refused.
        assertThrows(DeviceAlreadyRegistered.class, () -> host.program.configure(service));
    }

    @Test
    void conformantNodeIsAGripperNodeWhoseViewPrintsItsConfigAndSelections() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = add("ConformantNode");
        GripperNode gripperNode = apiNode(node);
        // Takes the second selectable gripper of the device's multi-gripper support; the Optional
        // get fails if the device has none.
        SelectableGripper second = gripperNode.getGripperDevice().getCapabilitySupport(MultiGripperSupport.class).get().getSelectableGrippers().get(1);
        gripperNode.setConfig(gripperNode.createReleaseActionConfigBuilder().setGripperSelection(second).build());

        JComponent view = host.program.select(node);
        // System.out is swapped for a buffer while the view's first button is clicked and restored
        // in finally, so a failing click cannot leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ((JButton) view.getComponent(0)).doClick();
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.contains("Config:RELEASE_ACTION  " + second.getDisplayName()), text);
        // (?s) lets .* span lines; the text must hold a line starting with two spaces and ending
        // in 3, an optional question mark and " (disabled)".
        assertTrue(text.matches("(?s).*\\n  .*3\\?? \\(disabled\\)\\n.*"), text);
    }

    @Test
    void createdGripperNodeBecomesARealNodeOfTheGrippersServiceInTheTree() throws Exception {
        host = Hosts.start(true);
        GripperNode gripperNode = manager().getGripperProgramNodeFactory().createGripperNode(device("Advanced Gripper"));
        // Adding the API node under the root's tree node must create a real node: the returned
        // TreeNode gives back the same GripperNode, and root child 0 belongs to the Advanced
        // Gripper service and has a view.
        TreeNode added = host.program.treeNodeOf(host.program.getRoot()).addChild(gripperNode);
        assertSame(gripperNode, added.getProgramNode());
        ContributedNode real = (ContributedNode) host.program.getRoot().getChildAt(0);
        assertEquals("Advanced Gripper", real.getContribution().getTitle());
        assertTrue(host.program.select(real) != null);
    }

    @Test
    void setConfigSetsTheOperationAndGripperAsOneUndoStepAndGetConfigGivesItBack() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = add("Multi Gripper");
        GripperNode gripperNode = apiNode(node);
        SelectableGripper gripperB = gripperNode.getGripperDevice().getCapabilitySupport(MultiGripperSupport.class).get().getSelectableGrippers().get(1);

        // Building a release config with gripper B and setting it should also write OPERATION as
        // RELEASE in the node's data model.
        gripperNode.setConfig(gripperNode.createReleaseActionConfigBuilder().setGripperSelection(gripperB).build());
        GripperNodeConfig config = gripperNode.getConfig();
        assertEquals(GripperNodeConfig.ConfigType.RELEASE_ACTION, config.getConfigType());
        assertSame(gripperB, ((ReleaseActionConfig) config).getGripperSelection().get());
        assertEquals("RELEASE", node.getDataModel().get("OPERATION", ""));

        // One undo brings the config back to UNDEFINED, which shows that the operation and the
        // gripper were recorded as a single step.
        host.program.undo();
        assertEquals(GripperNodeConfig.ConfigType.UNDEFINED, gripperNode.getConfig().getConfigType());
    }

    @Test
    void configThatDoesNotFitTheNodeIsRefused() throws Exception {
        host = Hosts.start(true);
        GripperNode advanced = apiNode(add("Advanced Gripper"));
        GripperNode multi = apiNode(add("Multi Gripper"));
        GripperNode conformant = apiNode(add("ConformantNode"));
        SelectableGripper gripperA = multi.getGripperDevice().getCapabilitySupport(MultiGripperSupport.class).get().getSelectableGrippers().get(0);

        // Each refusal is a config that does not fit its node: the Multi Gripper node's own
        // config, a selection of the Multi Gripper's gripper A on Advanced and on ConformantNode,
        // and an empty selection on Advanced.
        assertThrows(UnsupportedConfig.class, () -> advanced.setConfig(multi.getConfig()));
        assertThrows(UnsupportedConfig.class, () -> advanced.setConfig(advanced.createReleaseActionConfigBuilder().setGripperSelection(gripperA).build()));
        assertThrows(UnsupportedConfig.class, () -> advanced.setConfig(advanced.createReleaseActionConfigBuilder().setEmptyGripperSelection().build()));
        assertThrows(UnsupportedConfig.class, () -> conformant.setConfig(conformant.createReleaseActionConfigBuilder().setGripperSelection(gripperA).build()));
        // A null selection is refused by the builder itself with IllegalArgumentException, before
        // any build or setConfig.
        assertThrows(IllegalArgumentException.class, () -> advanced.createReleaseActionConfigBuilder().setGripperSelection((SelectableGripper) null));
    }

    @Test
    void dummyNodeInsertsAMultiGripperNodePerDeviceAsOneStepAndConfiguresThem() throws Exception {
        host = Hosts.start(true);
        ContributedNode dummy = add("DummyURCapNode");
        // Button 0 of the dummy node's view inserts two children, one per device, and button 1
        // gives each child a release config.
        JComponent view = host.program.select(dummy);
        ((AbstractButton) view.getComponent(0)).doClick();
        assertEquals(2, dummy.getChildCount());
        ((AbstractButton) view.getComponent(1)).doClick();
        for (TreeNode child : host.program.treeNodeOf(dummy).getChildren()) {
            GripperNodeConfig config = ((GripperNode) child.getProgramNode()).getConfig();
            assertEquals(GripperNodeConfig.ConfigType.RELEASE_ACTION, config.getConfigType());
        }
        // Two undos remove both steps, so the children are gone and the generated script no longer
        // mentions Multi.
        host.program.undo();
        host.program.undo();
        assertEquals(0, dummy.getChildCount());
        assertFalse(host.script().contains("Multi"));
    }

    /** A program node service of another plug-in that registers its nodes as a gripper and keeps the configuration. */
    public static final class RegisteringService implements SwingProgramNodeService<ConformantContribution, ConformantView> {
        /**
         * Kept from configureContribution so the test can call it once that method has returned.
         */
        GripperRegistrationConfiguration configuration;

        @Override
        public String getId() {
            return "RegisteringNode";
        }

        @Override
        public void configureContribution(ContributionConfiguration contributionConfiguration) {
            // Registers this service's nodes as a gripper with ConformantContribution as the
            // contribution type and keeps the configuration the call returns.
            configuration = ((GripperRegistrationManager) contributionConfiguration.getDeviceRegistrationManager(GripperRegistrationManager.class))
                    .registerAsGripper(ConformantContribution.class);
        }

        @Override
        public String getTitle(Locale locale) {
            return "Registering Node";
        }

        @Override
        public ConformantView createView(ViewAPIProvider apiProvider) {
            return new ConformantView();
        }

        @Override
        public ConformantContribution createNode(ProgramAPIProvider apiProvider, ConformantView view, DataModel model, CreationContext context) {
            return null;
        }
    }
}
