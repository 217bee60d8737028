package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.host.HostRunner;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the plug-in under the host runner, with or without the demo grippers.
 */
public final class Hosts {

    private Hosts() {
    }

    public static HostRunner start(boolean dummyGrippers) throws Exception {
        // Each start gets a fresh directory, so a settings file from one host does not carry over
        // to the next.
        Path settings = Files.createTempDirectory("settings");
        if (dummyGrippers) {
            // Without this file the demo grippers stay off.
            Files.writeString(settings.resolve("gripper.properties"), "dummy.gripper=true\n");
        }
        // This is a JVM-wide system property. It stays set until the next start overwrites it.
        System.setProperty("settings.dir", settings.toString());
        return HostRunner.start();
    }

    /** Clicks the button of that name under root and lets the Swing events it queued run. */
    public static void click(Component root, String name) throws Exception {
        find(root, name, javax.swing.AbstractButton.class).doClick();
        // doClick can queue work on the event thread; flush waits for it so assertions see the
        // result.
        flush();
    }

    /** Waits until the Swing event thread has run what was handed to it so far. */
    public static void flush() throws Exception {
        // The empty task runs only after everything queued before it. invokeAndWait throws an
        // Error if called on the event thread itself.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
    }

    /** The first component of the type (and of that name, unless it is null) in the tree under root, or null. */
    public static <T extends Component> T find(Component root, String name, Class<T> type) {
        // The search is depth-first with the parent before its children, so the outermost match
        // wins.
        if ((name == null || name.equals(root.getName())) && type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, name, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
