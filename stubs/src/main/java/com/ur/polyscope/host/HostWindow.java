// Host stand-in: the host runner's window, showing what the plug-in's services build.
package com.ur.polyscope.host;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * One window: the registered services, then a part for installation, program and toolbar.
 */
public class HostWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    public HostWindow(HostRunner host) {
        super("Gripper plug-in host");
        JTabbedPane parts = new JTabbedPane();
        parts.addTab("Services", new JScrollPane(new JList<>(host.serviceTitles().toArray(new String[0]))));
        getContentPane().add(parts, BorderLayout.CENTER);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1024, 768);
    }
}
