// Host stand-in: the installation contribution of a driver node; the host asks it for its part of the preamble.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

public class DriverInstallationNodeContribution implements InstallationNodeContribution {

    private final PreambleGeneratorService preambleService;
    public DriverInstallationNodeContribution(PreambleGeneratorService preambleService) {
        this.preambleService = preambleService;
    }

    /** Writes this node's preamble through the driver's preamble service. */
    public void generatePreamble(ScriptWriter writer) {
        preambleService.generatePreamble(writer);
    }
}
