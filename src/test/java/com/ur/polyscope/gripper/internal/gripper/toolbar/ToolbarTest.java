/*
 * Tests the gripper toolbars that the HostRunner builds from the plug-in's toolbar services. Each
 * test opens a toolbar by its title, works its payload widgets, gripper picker and action buttons
 * by component name, and then checks the layout, the scripts the controller receives and what the
 * demo contributions log. LogRecorder hooks onto a named logger for the length of a try block to
 * capture those log messages. FailingGripper is registered as an extra contribution whose
 * configuration throws, which brings up the error panel. Each test stops its own host at its end.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.gripper.internal.Hosts;
import com.ur.polyscope.gripper.internal.gripper.common.widgets.NoGrippersMessagePanel;
import com.ur.polyscope.host.HostInstallation;
import com.ur.polyscope.host.HostRunner;
import com.ur.polyscope.host.HostToolbar;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The toolbars as the host runner builds them from the plug-in's toolbar services.
 */
class ToolbarTest {

    /**
     * Toolbar titles as open() matches them against Toolbar.title.
     */
    private static final String MULTI = "SimpleMultiGripperContribution";
    private static final String SIMPLE = "SimpleGripperContribution";

    @Test
    void eachToolbarShowsItsTitleEnabledGrippersPayloadsAndButtons() throws Exception {
        HostRunner host = Hosts.start(true);
        HostToolbar toolbars = host.toolbar;

        HostToolbar.Toolbar multi = open(toolbars, MULTI);
        assertEquals(ProxyGripperToolbarService.TOOLBAR_HEIGHT_MULTI_GRIPPER, multi.height);
        // The icon is scaled to a height of 30 while its width stays within 89.
        assertEquals(30, multi.icon.getIconHeight());
        assertTrue(multi.icon.getIconWidth() <= 89);
        assertTrue(hasLabel(multi.panel, "Multi Gripper"));
        // The demo creates gripper C disabled.
        assertEquals(List.of("Gripper A", "Gripper B"), items(multi));
        assertNotNull(Hosts.find(multi.panel, ToolbarView.GRIP_PAYLOAD_TOOLBAR, JComponent.class));
        assertNotNull(Hosts.find(multi.panel, ToolbarView.RELEASE_PAYLOAD_TOOLBAR, JComponent.class));
        // A button waits for the operator to set its payload.
        assertFalse(button(multi, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR).isEnabled());
        // Entering a grip payload enables only the grip button; the release button still waits for
        // its own payload.
        enterPayload(Hosts.find(multi.panel, ToolbarView.GRIP_PAYLOAD_TOOLBAR, JComponent.class), "1.5");
        assertTrue(button(multi, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR).isEnabled());
        assertFalse(button(multi, ToolbarView.PERFORM_RELEASE_ACTION_TOOLBAR).isEnabled());

        HostToolbar.Toolbar simple = open(toolbars, SIMPLE);
        assertEquals(ProxyGripperToolbarService.TOOLBAR_HEIGHT_SINGLE_GRIPPER, simple.height);
        // The single-gripper toolbar has no picker, and Hosts.find returns null when nothing
        // matches.
        assertNull(Hosts.find(simple.panel, ToolbarView.SELECT_GRIPPER, JComboBox.class));
        host.stop();
    }

    @Test
    void aContributionThatFailedToConfigureShowsTheErrorPanel() throws Exception {
        HostRunner host = Hosts.start(true);
        // The contribution is registered after start, and a new HostToolbar is built so its list
        // includes it. Its title here is the class name, not getTitle's text.
        host.getContext().registerService(GripperContribution.class, new FailingGripper(), null);
        HostToolbar.Toolbar failing = open(new HostToolbar(host), "FailingGripper");

        assertTrue(Hosts.find(failing.panel, "errorStackTrace", JTextArea.class).getText().contains("broken on purpose"));
        assertTrue(Hosts.find(failing.panel, "errorMetadata", JLabel.class).getText().contains("FailingGripper"));
        // The error panel takes the place of the action buttons.
        assertNull(Hosts.find(failing.panel, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR, JButton.class));
        host.stop();
    }

    @Test
    void releaseStopsTheProgramThenSendsThePreambleAndReleaseScriptWrapped() throws Exception {
        HostRunner host = Hosts.start(true);
        HostToolbar.Toolbar simple = open(host.toolbar, SIMPLE);
        enterPayload(Hosts.find(simple.panel, ToolbarView.RELEASE_PAYLOAD_TOOLBAR, JComponent.class), "0.5");
        // Closing the recorder at the end of the try block removes its handler, so nothing is
        // captured outside it.
        try (LogRecorder log = new LogRecorder()) {
            button(simple, ToolbarView.PERFORM_RELEASE_ACTION_TOOLBAR).doClick();
            // Waits up to 5 s for the stop command and the action script.
            host.controller.awaitScripts(2, 5000);

            // The demo's preamble and release script write nothing; it logs the parameters it got.
            assertEquals(List.of("stop program\n", "def inkognito():\n  set_payload(0.5)\nend\n"), host.controller.getScripts());
            assertEquals(List.of("{}"), log.messages());
        }
        host.stop();
    }

    @Test
    void thePickedGripperAndPayloadAreUsedAndTheInstallationUpdatesThePicker() throws Exception {
        HostRunner host = Hosts.start(true);
        HostToolbar.Toolbar multi = open(host.toolbar, MULTI);
        JComboBox<?> picker = Hosts.find(multi.panel, ToolbarView.SELECT_GRIPPER, JComboBox.class);
        // Selects by the item's position in the picker, so the test does not depend on the item
        // order.
        picker.setSelectedIndex(items(multi).indexOf("Gripper B"));
        enterPayload(Hosts.find(multi.panel, ToolbarView.GRIP_PAYLOAD_TOOLBAR, JComponent.class), "1.5");
        try (LogRecorder log = new LogRecorder()) {
            button(multi, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR).doClick();
            host.controller.awaitScripts(2, 5000);

            assertEquals(List.of("stop program\n", "def inkognito():\n  set_payload(1.5)\nend\n"),
                    host.controller.getScripts());
            // The logged grip parameters carry the picked gripper and a width of 0 mm.
            assertEquals(List.of("{GRIP: {Gripper: Gripper B, Width: 0 mm, }}"), log.messages());
        }

        // With only Gripper A left enabled, the picker drops B and moves its selection to A.
        clickInInstallation(host, "Multi Gripper", "hasGripperB");
        assertEquals(List.of("Gripper A"), items(multi));
        assertEquals("Gripper A", String.valueOf(picker.getSelectedItem()));

        clickInInstallation(host, "Multi Gripper", "hasGripperA");
        // With no gripper enabled, the message is shown and the grip button is disabled even
        // though the payload is still set.
        assertTrue(shown(Hosts.find(multi.panel, NoGrippersMessagePanel.NO_GRIPPERS_AVAILABLE, JLabel.class), multi.panel));
        assertFalse(button(multi, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR).isEnabled());
        host.stop();
    }

    @Test
    void withTheRobotNotRunningTheHostIsAskedToInitializeItAndNothingIsSent() throws Exception {
        HostRunner host = Hosts.start(true);
        HostToolbar.Toolbar simple = open(host.toolbar, SIMPLE);
        enterPayload(Hosts.find(simple.panel, ToolbarView.GRIP_PAYLOAD_TOOLBAR, JComponent.class), "0.5");
        // Set after the payload is entered so the button is already enabled when clicked. It is
        // cleared in finally so the other tests see a running robot.
        System.setProperty("robot.running", "false");
        try {
            button(simple, ToolbarView.PERFORM_GRIP_ACTION_TOOLBAR).doClick();

            assertEquals(1, host.robot.getInitializationRequests());
            assertEquals(List.of(), host.controller.getScripts());
        } finally {
            System.clearProperty("robot.running");
        }
        host.stop();
    }

    /** Opens the toolbar of that title, as the host does when it shows it. */
    private static HostToolbar.Toolbar open(HostToolbar toolbars, String title) {
        // The index is kept because HostToolbar.open takes a position, not a title.
        for (int i = 0; i < toolbars.getToolbars().size(); i++) {
            if (toolbars.getToolbars().get(i).title.equals(title)) {
                toolbars.open(i);
                return toolbars.getToolbars().get(i);
            }
        }
        throw new AssertionError("No toolbar " + title);
    }

    private static JButton button(HostToolbar.Toolbar toolbar, String name) {
        return Hosts.find(toolbar.panel, name, JButton.class);
    }

    /** The names of the grippers the picker offers. */
    private static List<String> items(HostToolbar.Toolbar toolbar) {
        JComboBox<?> picker = Hosts.find(toolbar.panel, ToolbarView.SELECT_GRIPPER, JComboBox.class);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < picker.getItemCount(); i++) {
            // String.valueOf also turns a null item into text, so building the list never throws.
            items.add(String.valueOf(picker.getItemAt(i)));
        }
        return items;
    }

    /** Switches the payload on and enters the kilograms, as the operator does. */
    private static void enterPayload(JComponent payload, String kilograms) {
        // The check box is clicked, not set, so this assumes the payload starts switched off.
        Hosts.find(payload, "payloadEnabled", JCheckBox.class).doClick();
        JTextField value = Hosts.find(payload, "payloadValue", JTextField.class);
        value.setText(kilograms);
        // Posting the action event commits the value the way Enter does.
        value.postActionEvent();
    }

    /** Clicks the check box on the installation node's screen and lets the Swing events it queued run. */
    private static void clickInInstallation(HostRunner host, String node, String checkBox) throws Exception {
        // Clicks the check box on each installation node with that title.
        for (HostInstallation.Node each : host.installation.getNodes()) {
            if (each.title.equals(node)) {
                Hosts.find(each.screen, checkBox, JCheckBox.class).doClick();
            }
        }
        // An empty task run with invokeAndWait returns only after the Swing events queued before
        // it have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first search of the whole component tree for a JLabel whose text matches exactly.
     */
    private static boolean hasLabel(Component root, String text) {
        if (root instanceof JLabel && text.equals(((JLabel) root).getText())) {
            return true;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                if (hasLabel(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the component and every parent up to root are visible. */
    private static boolean shown(Component component, Component root) {
        // Walks up the parent chain. Any hidden component gives false, and so does reaching the
        // top without meeting root, which means the component is not inside root.
        for (Component each = component; each != null; each = each.getParent()) {
            if (!each.isVisible()) {
                return false;
            }
            if (each == root) {
                return true;
            }
        }
        return false;
    }

    /** Collects what the demo contributions log while it is open. */
    private static final class LogRecorder extends Handler implements AutoCloseable {
        /**
         * The logger the demo contributions write to; adding a handler here captures their
         * messages.
         */
        private final Logger logger = Logger.getLogger("com.ur.util.logging.Log");
        /**
         * Synchronized because publish may run on threads other than the test's.
         */
        private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

        /**
         * Registering in the constructor means capture starts as soon as the recorder is created.
         */
        LogRecorder() {
            logger.addHandler(this);
        }

        List<String> messages() {
            // Returns a copy, so later log messages do not change a list the test is already
            // comparing.
            return new ArrayList<>(messages);
        }

        @Override
        public void publish(LogRecord record) {
            messages.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            logger.removeHandler(this);
        }
    }

    /** A gripper whose configureContribution throws. */
    public static final class FailingGripper implements GripperContribution {
        @Override
        public String getTitle(Locale locale) {
            return "Failing Gripper";
        }

        @Override
        public void configureContribution(ContributionConfiguration configuration) {
            // The text the error-panel test expects to find in the shown stack trace.
            throw new IllegalStateException("broken on purpose");
        }

        @Override
        public void configureGripper(GripperConfiguration configuration, GripperAPIProvider apiProvider) {
        }

        @Override
        public void configureInstallation(CustomUserInputConfiguration inputs, SystemConfiguration system,
                TCPConfiguration tcp, GripperAPIProvider apiProvider) {
        }

        @Override
        public void generatePreambleScript(ScriptWriter writer) {
        }

        @Override
        public void generateGripActionScript(ScriptWriter writer, GripActionParameters parameters) {
        }

        @Override
        public void generateReleaseActionScript(ScriptWriter writer, ReleaseActionParameters parameters) {
        }
    }
}
