// Host stand-in: the host runner's window, showing what the plug-in's services build.
package com.ur.polyscope.host;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * One window: the registered services; the installation, with a tab for each installation node
 * and the TCPs that exist; the program, saved and loaded to a file; the toolbars; and the
 * program's script.
 */
public class HostWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    public HostWindow(final HostRunner host) {
        super("Gripper plug-in host");
        final JTabbedPane parts = new JTabbedPane();
        parts.addTab("Services", new JScrollPane(new JList<>(host.serviceTitles().toArray(new String[0]))));

        JTabbedPane installation = new JTabbedPane();
        for (HostInstallation.Node node : host.installation.getNodes()) {
            installation.addTab(node.title, new JScrollPane(node.screen));
        }
        final JTextArea tcps = new JTextArea(4, 40);
        tcps.setEditable(false);
        JButton showTcps = new JButton("Show TCPs");
        showTcps.addActionListener(e -> tcps.setText(host.tcps.getTCPs().entrySet().stream()
                .map(tcp -> tcp.getKey() + " " + tcp.getValue()).collect(Collectors.joining("\n"))));
        JPanel tcpPanel = new JPanel(new BorderLayout());
        tcpPanel.add(showTcps, BorderLayout.NORTH);
        tcpPanel.add(new JScrollPane(tcps), BorderLayout.CENTER);
        JPanel installationPart = new JPanel(new GridLayout(1, 1));
        installationPart.add(installation);
        JPanel installationWithTcps = new JPanel(new BorderLayout());
        installationWithTcps.add(installationPart, BorderLayout.CENTER);
        installationWithTcps.add(tcpPanel, BorderLayout.SOUTH);
        parts.addTab("Installation", installationWithTcps);

        parts.addTab("Program", programPart(host));

        final JTabbedPane toolbars = new JTabbedPane();
        for (HostToolbar.Toolbar each : host.toolbar.getToolbars()) {
            JPanel holder = new JPanel(new FlowLayout(FlowLayout.LEFT));
            holder.add(each.panel);
            toolbars.addTab(each.title, each.icon, new JScrollPane(holder));
        }
        ChangeListener showToolbar = new ChangeListener() {
            private int open = -1;

            @Override
            public void stateChanged(ChangeEvent e) {
                int shown = parts.getSelectedComponent() == toolbars ? toolbars.getSelectedIndex() : -1;
                if (shown != open) {
                    if (open >= 0) {
                        host.toolbar.close(open);
                    }
                    if (shown >= 0) {
                        host.toolbar.open(shown);
                    }
                    open = shown;
                }
            }
        };
        parts.addTab("Toolbar", toolbars);
        parts.addChangeListener(showToolbar);
        toolbars.addChangeListener(showToolbar);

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

    /**
     * The program tree, a button to add a node of each program node service under the selected
     * node (or the root), Undo and Redo; the selected node's view beside the tree.
     */
    private JComponent programPart(final HostRunner host) {
        final HostProgram program = host.program;
        final JTree tree = new JTree(program.getRoot().getTreeModel());
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getTreeCellRendererComponent(JTree jTree, Object value, boolean selected, boolean expanded,
                                                          boolean leaf, int row, boolean focus) {
                AbstractProgramNode node = (AbstractProgramNode) value;
                String text = program.textOf(node) + (program.isDefined(node) ? "" : " (undefined)");
                super.getTreeCellRendererComponent(jTree, text, selected, expanded, leaf, row, focus);
                Icon icon = program.iconOf(node);
                if (icon != null) {
                    setIcon(icon);
                }
                return this;
            }
        });
        final JPanel view = new JPanel(new BorderLayout());
        tree.addTreeSelectionListener(e -> {
            Object selected = tree.getLastSelectedPathComponent();
            if (selected == null || selected == program.getSelected()) {
                return;
            }
            view.removeAll();
            JComponent shown = program.select((AbstractProgramNode) selected);
            if (shown != null) {
                view.add(shown, BorderLayout.CENTER);
            }
            view.revalidate();
            view.repaint();
        });
        program.getRoot().getTreeModel().addTreeModelListener(new TreeModelAdapter(tree, program));

        JPanel adds = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (final HostProgram.ServiceEntry entry : program.getServices()) {
            JButton add = new JButton("Add " + entry.title);
            add.addActionListener(e -> {
                Object selected = tree.getLastSelectedPathComponent();
                AbstractProgramNode parent = selected == null ? program.getRoot() : (AbstractProgramNode) selected;
                try {
                    program.addNode(parent, entry.service);
                } catch (RuntimeException refused) {
                    JOptionPane.showMessageDialog(this, refused.getMessage());
                }
            });
            adds.add(add);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton undo = new JButton("Undo");
        undo.addActionListener(e -> program.undo());
        JButton redo = new JButton("Redo");
        redo.addActionListener(e -> program.redo());
        buttons.add(undo);
        buttons.add(redo);
        final JFileChooser files = new JFileChooser(System.getProperty("settings.dir", "."));
        JButton save = new JButton("Save");
        save.addActionListener(e -> {
            if (files.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                persist(() -> new HostPersistence(host).save(files.getSelectedFile().toPath()));
            }
        });
        JButton load = new JButton("Load");
        load.addActionListener(e -> {
            if (files.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                persist(() -> new HostPersistence(host).load(files.getSelectedFile().toPath()));
                view.removeAll();
                view.repaint();
            }
        });
        buttons.add(save);
        buttons.add(load);

        JPanel rows = new JPanel(new GridLayout(2, 1));
        rows.add(adds);
        rows.add(buttons);
        JPanel part = new JPanel(new BorderLayout());
        part.add(rows, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(view));
        split.setDividerLocation(300);
        part.add(split, BorderLayout.CENTER);
        return part;
    }

    /** A save or load; what goes wrong is shown to the person. */
    private interface Persisting {
        void run() throws IOException;
    }

    private void persist(Persisting persisting) {
        try {
            persisting.run();
        } catch (IOException | RuntimeException failed) {
            JOptionPane.showMessageDialog(this, failed.getMessage());
        }
    }

    /** Keeps every row of the tree open, and the shown node selected, after the tree changes. */
    private static final class TreeModelAdapter implements TreeModelListener {
        private final JTree tree;
        private final HostProgram program;

        TreeModelAdapter(JTree tree, HostProgram program) {
            this.tree = tree;
            this.program = program;
        }

        private void expand() {
            SwingUtilities.invokeLater(() -> {
                for (int row = 0; row < tree.getRowCount(); row++) {
                    tree.expandRow(row);
                }
                AbstractProgramNode shown = program.getSelected();
                if (shown != null && shown.getRoot() == program.getRoot()) {
                    tree.setSelectionPath(new TreePath(shown.getPath()));
                }
            });
        }

        @Override
        public void treeNodesChanged(TreeModelEvent e) {
        }

        @Override
        public void treeNodesInserted(TreeModelEvent e) {
            expand();
        }

        @Override
        public void treeNodesRemoved(TreeModelEvent e) {
            expand();
        }

        @Override
        public void treeStructureChanged(TreeModelEvent e) {
            expand();
        }
    }
}
