/*
 * Tests the gripper program nodes inside a HostRunner started by Hosts.start(true). Each test adds
 * nodes by their service title and selects them to get their Swing view. It then drives the
 * widgets by component name and checks the node's data model, its child tree, the undo and redo
 * stack, the generated script and the scripts the controller receives. Each test assigns host, and
 * stop() shuts it down after restoring the default locale and clearing the robot.running and
 * generation properties that some tests set. Hosts.flush follows UI events so their effects have
 * landed before the assertions.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.gripper.internal.Hosts;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.host.ContributedNode;
import com.ur.polyscope.host.HostInstallation;
import com.ur.polyscope.host.HostProgram;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.host.PlaceholderNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.ComboBox;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.number.NumberField;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;

import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProgramNodeTest {

    /**
     * Captured once when the class loads, so stop() can put it back after a test switches to the
     * Turkish locale.
     */
    private static final Locale LOCALE = Locale.getDefault();

    /**
     * Each test must assign this before anything else, because stop() calls host.stop() on it
     * unconditionally.
     */
    private HostRunner host;

    @AfterEach
    void stop() throws Exception {
        // Locale and system properties are JVM-wide, so they are reset here before the next test
        // starts another host.
        Locale.setDefault(LOCALE);
        System.clearProperty("robot.running");
        System.clearProperty("generation");
        host.stop();
    }

    /**
     * Scans the host's registered services for the exact title and adds that service's node under
     * parent. If no title matches, it fails with the title as the message, so a renamed service
     * shows up clearly.
     */
    private ContributedNode add(AbstractProgramNode parent, String title) {
        for (HostProgram.ServiceEntry entry : host.program.getServices()) {
            if (entry.title.equals(title)) {
                return (ContributedNode) host.program.addNode(parent, entry.service);
            }
        }
        throw new AssertionError(title);
    }


    /**
     * Sets the text and posts an action event, which commits the value the way Enter does. The
     * flush then lets the resulting model write and undo step finish before the caller asserts.
     */
    private static void enter(JComponent view, String field, String text) throws Exception {
        NumberField<?> numberField = Hosts.find(view, field, NumberField.class);
        numberField.setText(text);
        numberField.postActionEvent();
        Hosts.flush();
    }


    @Test
    void newNodeOffersTheEnabledGrippersOrTheNoGrippersMessage() throws Exception {
        host = Hosts.start(true);
        ContributedNode multi = add(host.program.getRoot(), "Multi Gripper");
        JComponent view = host.program.select(multi);
        ComboBox chooser = Hosts.find(view, "MultiGripperSelectionPanel.ComboBox", ComboBox.class);
        assertTrue(chooser.isVisible());
        assertEquals("[Select gripper, Gripper A, Gripper B]", items(chooser));
        assertEquals("Select gripper", String.valueOf(chooser.getSelectedItem()));

        // The installation node's screen holds the hasGripperA and hasGripperB check boxes that
        // enable or disable each gripper.
        HostInstallation.Node installation = host.installation.getNodes().stream().filter(n -> n.title.equals("Multi Gripper")).findFirst().get();
        Hosts.find(installation.screen, "hasGripperA", JCheckBox.class).doClick();
        Hosts.flush();
        // A new node is added so its view is built after the installation change.
        view = host.program.select(add(host.program.getRoot(), "Multi Gripper"));
        assertEquals("Gripper B", String.valueOf(Hosts.find(view, "MultiGripperSelectionPanel.ComboBox", ComboBox.class).getSelectedItem()));

        Hosts.find(installation.screen, "hasGripperB", JCheckBox.class).doClick();
        Hosts.flush();
        view = host.program.select(add(host.program.getRoot(), "Multi Gripper"));
        assertTrue(Hosts.find(view, "noGrippersAvailable.toolbar", JLabel.class).getParent().isVisible());
    }

    /**
     * Builds the same "[a, b]" form as List.toString, with no separator before the first item, so
     * it can be compared to one string.
     */
    private static String items(ComboBox chooser) {
        StringBuilder items = new StringBuilder("[");
        for (int i = 0; i < chooser.getItemCount(); i++) {
            items.append(i == 0 ? "" : ", ").append(chooser.getItemAt(i));
        }
        return items.append("]").toString();
    }

    @Test
    void eachEditIsStoredAndIsOneUndoStep() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = add(host.program.getRoot(), "Advanced Gripper");
        JComponent view = host.program.select(node);
        assertFalse(node.getContribution().isDefined());

        Hosts.click(view, "GripRadioButton.ProgramNodeView");
        enter(view, "numberFieldWidth.ProgramNodeView", "30");
        enter(view, "numberFieldForce.ProgramNodeView", "70");
        assertEquals("GRIP", node.getDataModel().get("OPERATION", ""));
        assertEquals("30 mm", String.valueOf(node.getDataModel().get("GRIP.WIDTH", (com.ur.urcap.api.domain.value.simple.Length) null)));
        // 500 is outside the accepted width range, so the stored width stays 30 mm.
        enter(view, "numberFieldWidth.ProgramNodeView", "500");
        assertEquals("30 mm", String.valueOf(node.getDataModel().get("GRIP.WIDTH", (com.ur.urcap.api.domain.value.simple.Length) null)));
        assertEquals("Advanced Gripper: Grip", node.toString());
        assertTrue(node.getContribution().isDefined());

        assertTrue(host.program.undo());
        assertEquals("50 N", String.valueOf(node.getDataModel().get("GRIP.FORCE", (com.ur.urcap.api.domain.value.simple.Force) null)));
        // The undo must also refresh the field that is already on screen, not only the data model.
        assertEquals("50", Hosts.find(view, "numberFieldForce.ProgramNodeView", NumberField.class).getText());
        host.program.undo();
        host.program.undo();
        assertFalse(node.getContribution().isDefined());
        host.program.redo();
        assertEquals("GRIP", node.getDataModel().get("OPERATION", ""));
    }

    /**
     * Choosing Grip on an Advanced Gripper gives it the success and timeout outcome children that
     * several tests below rely on.
     */
    private ContributedNode gripNode() throws Exception {
        ContributedNode node = add(host.program.getRoot(), "Advanced Gripper");
        Hosts.click(host.program.select(node), "GripRadioButton.ProgramNodeView");
        return node;
    }

    @Test
    void scriptOfADetectingNodeWaitsInALoopOverItsOutcomesAndAnUndefinedNodeWritesNothing() throws Exception {
        host = Hosts.start(true);
        // Under the Turkish locale, case mapping and number formatting differ from English, so the
        // exact-match regex also shows the script does not depend on the locale.
        Locale.setDefault(new Locale("tr", "TR"));
        String preamble = host.script();
        add(host.program.getRoot(), "Advanced Gripper");
        // An undefined node adds nothing beyond the preamble.
        assertEquals(preamble, host.script());

        gripNode();
        // Only the text after the preamble is checked, which is the node's own script.
        String program = host.script().substring(preamble.length());
        // (?s) lets . match newlines. \d+ matches the per-node numeric suffix, and the default 5.0
        // s timeout is turned into steps by dividing by get_steptime().
        assertTrue(program.matches("(?s)grip_timeout_step_count\\d+ = step_count\n"
                + "while \\(True\\):\n"
                + "  if \\(is_grip_detected_\\d+\\(\\)\\):\n    # .*\n    break\n  end\n"
                + "  if \\(step_count > grip_timeout_step_count\\d+ \\+ 5.0 / get_steptime\\(\\)\\):\n    # .*\n    break\n  end\n"
                + "  sync\\(\\)\nend\n"), program);
    }

    @Test
    void detectionToggleAddsTheOutcomeNodesWhoseCardsKeepTheTimeoutAndTheirActions() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = gripNode();
        // The children come in a fixed order: success at index 0 and timeout at index 1. The
        // timeout node starts with a placeholder for the user's actions.
        assertEquals(2, node.getChildCount());
        SuccessNode success = (SuccessNode) node.getChildAt(0);
        TimeoutNode timeout = (TimeoutNode) node.getChildAt(1);
        assertTrue(timeout.getChildAt(0) instanceof PlaceholderNode);

        JComponent card = host.program.select(timeout);
        assertEquals("5.0", Hosts.find(card, "timeout.TimeoutCard", NumberField.class).getText());
        enter(card, "timeout.TimeoutCard", "3");
        assertEquals("Grip timeout after 3.0 s", host.program.textOf(timeout));
        assertTrue(host.script().contains("+ 3.0 / get_steptime()"));
        // 121 s is refused, so the text keeps 3.0. The undo that follows therefore reverts only
        // the 3 s edit, and the operation stays GRIP.
        enter(card, "timeout.TimeoutCard", "121");
        assertEquals("Grip timeout after 3.0 s", host.program.textOf(timeout));
        assertTrue(host.program.undo());
        assertEquals("Grip timeout after 5.0 s", host.program.textOf(timeout));
        assertEquals("5.0", Hosts.find(card, "timeout.TimeoutCard", NumberField.class).getText());
        assertEquals("GRIP", node.getDataModel().get("OPERATION", ""));
        assertTrue(host.program.redo());
        assertEquals("3.0", Hosts.find(card, "timeout.TimeoutCard", NumberField.class).getText());
        // The first undo reverts the timeout edit and the second reverts the Grip choice, emptying
        // OPERATION. The two redos bring back both steps in order.
        assertTrue(host.program.undo());
        assertTrue(host.program.undo());
        assertEquals("", node.getDataModel().get("OPERATION", ""));
        assertTrue(host.program.redo());
        assertTrue(host.program.redo());
        assertEquals("Grip timeout after 3.0 s", host.program.textOf(timeout));

        card = host.program.select(success);
        Hosts.flush();
        assertEquals(0, success.getChildCount());
        // The action switch adds a placeholder child when turned on and removes it when turned
        // off.
        Hosts.click(card, "actionSwitch.ActionPanel");
        assertTrue(success.getChildAt(0) instanceof PlaceholderNode);
        Hosts.click(card, "actionSwitch.ActionPanel");
        assertEquals(0, success.getChildCount());

        // A null name finds the node panel's OnOffSwitch, which turns detection off. That removes
        // both outcome nodes and the wait loop from the script.
        Hosts.find(host.program.select(node), null, OnOffSwitch.class).doClick();
        Hosts.flush();
        assertEquals(0, node.getChildCount());
        assertFalse(host.script().contains("while"));
    }

    @Test
    void rulesRefuseAnOutcomeNodeElsewhereAndTheUsersRemovalOfOne() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = gripNode();
        AbstractProgramNode timeout = (AbstractProgramNode) node.getChildAt(1);
        TreeNode root = host.program.treeNodeOf(host.program.getRoot());
        assertThrows(TreeStructureException.class, () -> root.addChild(new SuccessNode()));
        TreeNode gripper = host.program.treeNodeOf(node);
        assertThrows(TreeStructureException.class, () -> gripper.removeChild(gripper.getChildren().get(1)));
        assertThrows(IllegalStateException.class, () -> add(node, "Simple Gripper"));
        assertEquals(timeout, node.getChildAt(1));
        assertEquals(2, node.getChildCount());
    }

    @Test
    void testButtonSendsStopThenTheWrappedScriptOfTheNodesValues() throws Exception {
        host = Hosts.start(true);
        ContributedNode node = add(host.program.getRoot(), "Advanced Gripper");
        JComponent view = host.program.select(node);
        Hosts.click(view, "ReleaseRadioButton.ProgramNodeView");
        Hosts.click(view, "testParameters.ProgramNodeView");
        // Waits up to 5 s for two scripts. An empty result is compared as "" so the failure shows
        // a mismatch rather than an index error.
        assertEquals("stop program\n", host.controller.awaitScripts(2, 5000).isEmpty() ? "" : host.controller.getScripts().get(0));
        String sent = host.controller.getScripts().get(1);
        assertTrue(sent.startsWith("def inkognito():\n"), sent);
        assertTrue(sent.endsWith("end\n"), sent);
    }

    @Test
    void testWithTheRobotNotRunningAsksTheHostToInitializeItAndSendsNothing() throws Exception {
        host = Hosts.start(true);
        System.setProperty("robot.running", "false");
        JComponent view = host.program.select(gripNode());
        Hosts.click(view, "testParameters.ProgramNodeView");
        // Gives the click's handling time to reach the host before the request count is read.
        Thread.sleep(300);
        assertEquals(1, host.robot.getInitializationRequests());
        assertTrue(host.controller.getScripts().isEmpty());
    }

    @Test
    void generationG3GivesTheV3StyleAndTheG3OutcomeActionPanel() throws Exception {
        // Set before Hosts.start so the host starts as generation G3. stop() clears it afterwards.
        System.setProperty("generation", "G3");
        host = Hosts.start(true);
        ContributedNode node = gripNode();
        // In G3 the node panel has no OnOffSwitch, and the outcome card offers an action button in
        // place of the switch.
        assertNull(Hosts.find(host.program.panelOf(node), null, OnOffSwitch.class));
        JComponent card = host.program.select((AbstractProgramNode) node.getChildAt(0));
        assertNull(Hosts.find(card, "actionSwitch.ActionPanel", AbstractButton.class));
        Hosts.click(card, "actionButton.ActionPanel");
        assertTrue(node.getChildAt(0).getChildAt(0) instanceof PlaceholderNode);
    }
}
