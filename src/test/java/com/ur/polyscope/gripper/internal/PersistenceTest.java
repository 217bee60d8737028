/*
 * Saves and loads programs through HostPersistence and checks the written XML and the rebuilt
 * tree. buildProgram makes an Advanced Gripper grip node with width, force and timeout entered in
 * its views, plus a Multi Gripper release node configured through the API. The tests read single
 * values back by XPath, compare tree text and script before and after a load, load a file whose
 * device provider is gone into a second host, and convert a hand-written file in the flat key
 * layout.
 */
package com.ur.polyscope.gripper.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.gripper.internal.gripper.program.ProxyProgramNodeContribution;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.host.ContributedNode;
import com.ur.polyscope.host.HostPersistence;
import com.ur.polyscope.host.HostProgram;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.number.NumberField;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class PersistenceTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    private final List<HostRunner> hosts = new ArrayList<>();

    @AfterEach
    void stop() throws Exception {
        for (HostRunner host : hosts) {
            host.stop();
        }
    }

    private HostRunner start() throws Exception {
        HostRunner host = Hosts.start(true);
        hosts.add(host);
        return host;
    }

    /**
     * First service with this exact title; an unknown title fails the test with that title as
     * message.
     */
    private static SwingProgramNodeService<?, ?> service(HostRunner host, String title) {
        for (HostProgram.ServiceEntry entry : host.program.getServices()) {
            if (entry.title.equals(title)) {
                return entry.service;
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Adds an Advanced Gripper node under the root and clicks its Grip radio button; Hosts.click
     * also waits for the Swing events the click queued.
     */
    private static ContributedNode gripNode(HostRunner host) throws Exception {
        ContributedNode node = (ContributedNode) host.program.addNode(host.program.getRoot(), service(host, "Advanced Gripper"));
        Hosts.click(host.program.select(node), "GripRadioButton.ProgramNodeView");
        return node;
    }

    /** An Advanced Gripper node (Grip, width 30 mm, force 40 N, detection on, timeout 3 s) and a Multi Gripper node (Release with Gripper A). */
    private static void buildProgram(HostRunner host) throws Exception {
        JComponent view = host.program.select(gripNode(host));
        enter(view, "numberFieldWidth.ProgramNodeView", "30");
        enter(view, "numberFieldForce.ProgramNodeView", "40");
        // The timeout outcome is the grip node's child at index 1; its own view holds the seconds
        // field.
        TimeoutNode timeout = (TimeoutNode) host.program.getRoot().getChildAt(0).getChildAt(1);
        enter(host.program.select(timeout), "timeout.TimeoutCard", "3");

        // Configured through the API, as another plug-in does: the combo box ignores choices while it is not on screen.
        ContributedNode multi = (ContributedNode) host.program.addNode(host.program.getRoot(), service(host, "Multi Gripper"));
        GripperNode gripperNode = (GripperNode) host.program.treeNodeOf(multi).getProgramNode();
        SelectableGripper gripperA = gripperNode.getGripperDevice().getCapabilitySupport(MultiGripperSupport.class).get().getSelectableGrippers().get(0);
        host.program.recordChanges(() -> gripperNode.setConfig(gripperNode.createReleaseActionConfigBuilder().setGripperSelection(gripperA).build()));
    }

    private static void enter(JComponent view, String field, String text) throws Exception {
        // postActionEvent fires the field's action listeners as Enter would, and flush waits until
        // the Swing event thread has run the work that queued.
        NumberField<?> numberField = Hosts.find(view, field, NumberField.class);
        numberField.setText(text);
        numberField.postActionEvent();
        Hosts.flush();
    }



    /** Each node's type, tree text and definedness, and each contributed node's values, indented by depth. */
    private static String tree(HostRunner host, AbstractProgramNode node, String indent) {
        // Recursion adds two spaces of indent per level, so equal strings mean equal shape, texts,
        // definedness and data models throughout the tree.
        StringBuilder text = new StringBuilder(indent).append(node.getClass().getSimpleName()).append(' ')
                .append(host.program.textOf(node)).append(host.program.isDefined(node) ? "" : " (undefined)");
        if (node instanceof ContributedNode) {
            text.append(' ').append(((ContributedNode) node).getDataModel().snapshot());
        }
        text.append('\n');
        for (int i = 0; i < node.getChildCount(); i++) {
            text.append(tree(host, (AbstractProgramNode) node.getChildAt(i), indent + "  "));
        }
        return text.toString();
    }

    @Test
    void saveWritesEachNodesServiceValuesWithUnitsDeviceAndOutcomes() throws Exception {
        HostRunner host = start();
        buildProgram(host);
        Path file = dir.resolve("program.xml");
        new HostPersistence(host).save(file);

        Document saved = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
        XPath xpath = XPathFactory.newInstance().newXPath();
        String advanced = "/Program/Node[1]";
        // XPath positions start at 1, so Node[1] is the Advanced Gripper node added first and
        // Node[2] the Multi Gripper node.
        assertEquals(service(host, "Advanced Gripper").getId(), xpath.evaluate(advanced + "/@service", saved));
        assertEquals("GRIP", xpath.evaluate(advanced + "/DataModel/String[@key='OPERATION']/@value", saved));
        assertEquals("true", xpath.evaluate(advanced + "/DataModel/Boolean[@key='ToggleGripReleaseDetection']/@value", saved));
        // The width typed as 30 in millimetres is stored in metres, 0.030 M, compared with a
        // tolerance because the text is parsed as a double.
        assertEquals("M", xpath.evaluate(advanced + "/DataModel/Length[@key='GRIP.WIDTH']/@unit", saved));
        assertEquals(0.030, Double.parseDouble(xpath.evaluate(advanced + "/DataModel/Length[@key='GRIP.WIDTH']/@value", saved)), 1e-12);
        assertEquals("40.0", xpath.evaluate(advanced + "/DataModel/Force[@key='GRIP.FORCE' and @unit='N']/@value", saved));
        assertEquals("Advanced Gripper", xpath.evaluate(advanced + "/GripperDevice[@key='device']/@name", saved));
        // The third child element of the node must be the Success outcome, and the Timeout element
        // carries 3.0 seconds and one placeholder child.
        assertEquals("Success", xpath.evaluate("name(" + advanced + "/*[3])", saved));
        assertEquals("3.0", xpath.evaluate(advanced + "/Timeout/@timeoutInSeconds", saved));
        assertEquals("1", xpath.evaluate("count(" + advanced + "/Timeout/Placeholder)", saved));
        assertEquals("Multi Gripper", xpath.evaluate("/Program/Node[2]/GripperDevice/@name", saved));
        assertEquals("RELEASE", xpath.evaluate("/Program/Node[2]/DataModel/String[@key='OPERATION']/@value", saved));
        assertEquals("Gripper A", xpath.evaluate("/Program/Node[2]/DataModel/String[@key='SELECTED_GRIPPER_NAME']/@value", saved));
    }

    @Test
    void loadRebuildsTheSameTreeWithItsDevicesAndTheSameScript() throws Exception {
        HostRunner host = start();
        buildProgram(host);
        ContributedNode before = (ContributedNode) host.program.getRoot().getChildAt(0);
        String tree = tree(host, host.program.getRoot(), "");
        String script = host.script();
        Path file = dir.resolve("program.xml");
        new HostPersistence(host).save(file);

        // Loading into the same host replaces the tree, so the node at root index 0 is a new
        // object yet yields the same tree text and script.
        new HostPersistence(host).load(file);

        ContributedNode loaded = (ContributedNode) host.program.getRoot().getChildAt(0);
        assertNotSame(before, loaded);
        assertEquals(tree, tree(host, host.program.getRoot(), ""));
        assertEquals(script, host.script());
        // The 3 s timeout must reach the script as a term divided by the step time.
        assertTrue(script.contains("+ 3.0 / get_steptime()"), script);
        GripperNode apiNode = (GripperNode) host.program.treeNodeOf(loaded).getProgramNode();
        // The loaded node resolves to the same device instance the saved node used.
        assertSame(before.getGripperDevice(), apiNode.getGripperDevice());
    }

    @Test
    void aNodeWhoseDeviceIsGoneLoadsWithAnUnresolvedDeviceAndIsUndefined() throws Exception {
        HostRunner saving = start();
        ContributedNode node = gripNode(saving);
        // Clicks the first OnOffSwitch found in the view, since find is given no name, then waits
        // for the Swing queue.
        Hosts.find(saving.program.select(node), null, OnOffSwitch.class).doClick();
        Hosts.flush();
        Path file = dir.resolve("program.xml");
        new HostPersistence(saving).save(file);
        String symbolicName = node.getGripperDevice().getContributorInfo().getSymbolicName();
        // The URCap that provided the device is no longer installed: no bundle has its symbolic name.
        Files.writeString(file, Files.readString(file).replace("symbolicName=\"" + symbolicName + "\"", "symbolicName=\"com.example.removed\""));

        // A separate host loads the edited file, sharing no program state with the saving host.
        HostRunner loading = start();
        new HostPersistence(loading).load(file);

        ContributedNode loaded = (ContributedNode) loading.program.getRoot().getChildAt(0);
        assertEquals("Advanced Gripper: Grip", loaded.toString());
        // The contribution on its own reports defined, but the device cannot be resolved, so the
        // program marks the node undefined while it keeps the device's name.
        assertTrue(loaded.getContribution().isDefined());
        GripperDevice device = loaded.getGripperDevice();
        assertEquals("Advanced Gripper", device.toString());
        assertFalse(device.isResolvable());
        assertFalse(loading.program.isDefined(loaded));
        Path again = dir.resolve("again.xml");
        // Saving again must keep the unknown symbolic name instead of dropping the device.
        new HostPersistence(loading).save(again);
        assertTrue(Files.readString(again).contains("symbolicName=\"com.example.removed\""));
    }

    @Test
    void aNodeInTheOldFlatLayoutIsConvertedOnceIntoTheGripLayout() throws Exception {
        HostRunner host = start();
        Path file = dir.resolve("old.xml");
        // This layout stores WIDTH and FORCE without the GRIP. prefix that the files saved in the
        // other tests use.
        Files.writeString(file, "<Program><Node service=\"" + service(host, "Advanced Gripper").getId() + "\"><DataModel>"
                + "<String key=\"OPERATION\" value=\"GRIP\"/>"
                + "<Length key=\"WIDTH\" value=\"30\" unit=\"MM\"/>"
                + "<Force key=\"FORCE\" value=\"40\" unit=\"N\"/>"
                + "</DataModel></Node></Program>");

        new HostPersistence(host).load(file);

        ContributedNode node = (ContributedNode) host.program.getRoot().getChildAt(0);
        ProxyProgramNodeContribution contribution = (ProxyProgramNodeContribution) node.getContribution();
        // The contribution reads the converted values: 30 mm width and 40 N force.
        assertEquals(Length.from(30, Length.Unit.MM), contribution.getWidth());
        assertEquals(Force.from(40, com.ur.urcap.api.domain.value.simple.Force.Unit.N), contribution.getForce());
        Map<String, Object> converted = node.getDataModel().snapshot();
        assertEquals(Length.from(30, Length.Unit.MM), converted.get("GRIP.WIDTH"));
        assertFalse(converted.containsKey("WIDTH"));
        assertFalse(converted.containsKey("FORCE"));
        // The conversion also writes GRIP.usePayload as false.
        assertEquals(false, converted.get("GRIP.usePayload"));
        // Generating the script must leave the converted model unchanged, so the conversion runs
        // on load and not again later.
        host.script();
        assertEquals(converted, node.getDataModel().snapshot());
    }
}
