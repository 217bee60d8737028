// Host stand-in: the installation contribution of a driver node; the host asks it for its part of the preamble.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.script.ScriptWriter;

public class DriverInstallationNodeContribution implements InstallationNodeContribution {

    private final PreambleGeneratorService preambleService;
    private final SwingInstallationNodeView<?> view;

    public DriverInstallationNodeContribution(PreambleGeneratorService preambleService, SwingInstallationNodeView<?> view) {
        this.preambleService = preambleService;
        this.view = view;
    }

    /** Writes this node's preamble through the driver's preamble service. */
    public void generatePreamble(ScriptWriter writer) {
        preambleService.generatePreamble(writer);
    }

    /** The installation screen this contribution belongs to. */
    public SwingInstallationNodeView<?> getView() {
        return view;
    }
}
