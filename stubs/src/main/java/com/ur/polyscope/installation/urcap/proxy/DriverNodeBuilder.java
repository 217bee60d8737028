// Stand-in for the host's DriverNodeBuilder: builds the screen, custom inputs and contribution of a driver installation node.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import javax.swing.ImageIcon;

public interface DriverNodeBuilder {

    /** Builds the installation screen: the logo on top, the custom inputs below. */
    SwingInstallationNodeView<?> createView(ViewAPIProvider apiProvider, ImageIcon logo);

    /** Creates the custom input configuration whose values live in the given model. */
    CustomUserInputConfiguration createCustomConfiguration(DataModel model);

    /** Creates the installation contribution whose preamble is written by the given service. */
    InstallationNodeContribution createNodeContribution(PreambleGeneratorService preamble, SwingInstallationNodeView<?> view);
}
