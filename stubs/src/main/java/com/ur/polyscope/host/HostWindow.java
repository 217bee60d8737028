// Host stand-in: the host runner's window, showing what the plug-in's services build.
package com.ur.polyscope.host;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * One window: the registered services; the installation, with a tab for each installation node
 * and the TCPs that exist; and the program's script.
 */
public class HostWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    public HostWindow(final HostRunner host) {
        super("Gripper plug-in host");
        JTabbedPane parts = new JTabbedPane();
        parts.addTab("Services", new JScrollPane(new JList<>(host.serviceTitles().toArray(new String[0]))));

        JTabbedPane installation = new JTabbedPane();
        for (HostInstallation.Node node : host.installation.getNodes()) {
            installation.addTab(node.title, new JScrollPane(node.screen));
        }
        final JTextArea tcps = new JTextArea(4, 40);
        tcps.setEditable(false);
        JButton showTcps = new JButton("Show TCPs");
        showTcps.addActionListener(e -> tcps.setText(host.tcps.getTCPs().toString().replace(", ", "\n")));
        JPanel tcpPanel = new JPanel(new BorderLayout());
        tcpPanel.add(showTcps, BorderLayout.NORTH);
        tcpPanel.add(new JScrollPane(tcps), BorderLayout.CENTER);
        JPanel installationPart = new JPanel(new GridLayout(1, 1));
        installationPart.add(installation);
        JPanel installationWithTcps = new JPanel(new BorderLayout());
        installationWithTcps.add(installationPart, BorderLayout.CENTER);
        installationWithTcps.add(tcpPanel, BorderLayout.SOUTH);
        parts.addTab("Installation", installationWithTcps);

        final JTextArea script = new JTextArea();
        script.setEditable(false);
        script.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JButton showScript = new JButton("Show script");
        showScript.addActionListener(e -> script.setText(host.script()));
        JPanel scriptPart = new JPanel(new BorderLayout());
        scriptPart.add(showScript, BorderLayout.NORTH);
        scriptPart.add(new JScrollPane(script), BorderLayout.CENTER);
        parts.addTab("Script", scriptPart);

        getContentPane().add(parts, BorderLayout.CENTER);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1024, 768);
    }
}
