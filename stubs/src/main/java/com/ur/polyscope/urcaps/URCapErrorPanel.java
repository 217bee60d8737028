// Stand-in for the host's URCapErrorPanel: a panel that shows which plug-in failed and its stack trace.
package com.ur.polyscope.urcaps;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class URCapErrorPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel metadataLabel = new JLabel("An error occurred in a URCap");
    private final JTextArea traceArea = new JTextArea();

    public URCapErrorPanel() {
        super(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        metadataLabel.setName("errorMetadata");
        traceArea.setName("errorStackTrace");
        traceArea.setEditable(false);
        traceArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        add(metadataLabel, BorderLayout.NORTH);
        add(new JScrollPane(traceArea), BorderLayout.CENTER);
    }

    /** Shows the stack-trace text. */
    public void setStackTrace(String trace) {
        traceArea.setText(trace == null ? "" : trace);
        traceArea.setCaretPosition(0);
    }

    /** Shows which contribution failed: the class and, when it comes from a bundle, the bundle and its version. */
    public void setMetadataFromClass(Class<?> type) {
        if (type == null) {
            metadataLabel.setText("An error occurred in a URCap");
            return;
        }
        Bundle bundle = FrameworkUtil.getBundle(type);
        String origin = bundle == null ? "" : " (" + bundle.getSymbolicName() + " " + bundle.getVersion() + ")";
        metadataLabel.setText("An error occurred in " + type.getName() + origin);
    }
}
