// Host stand-in: the driver installation screen, a panel with the logo on top and the custom inputs below.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DriverInstallationNodeView implements SwingInstallationNodeView<DriverInstallationNodeContribution> {

    private final ImageIcon logo;
    private final JPanel panel = new JPanel(new BorderLayout(0, 10));
    private final JPanel inputsHolder = new JPanel(new BorderLayout());

    public DriverInstallationNodeView(ImageIcon logo) {
        this.logo = logo;
        JLabel logoLabel = new JLabel(logo, SwingConstants.LEFT);
        logoLabel.setName("logo");
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(logoLabel, BorderLayout.NORTH);
        panel.add(inputsHolder, BorderLayout.CENTER);
    }

    /** The panel the host shows for this installation node. */
    public JPanel getPanel() {
        return panel;
    }

    public ImageIcon getLogo() {
        return logo;
    }

    /** Puts this view's panel into a panel of the host's window. */
    public void buildUI(JPanel hostPanel, DriverInstallationNodeContribution contribution) {
        hostPanel.setLayout(new BorderLayout());
        hostPanel.add(panel, BorderLayout.CENTER);
    }

    /** Shows the given inputs below the logo, replacing earlier ones. */
    void showInputs(JComponent inputs) {
        inputsHolder.removeAll();
        inputsHolder.add(inputs, BorderLayout.NORTH);
        inputsHolder.revalidate();
        inputsHolder.repaint();
    }
}
