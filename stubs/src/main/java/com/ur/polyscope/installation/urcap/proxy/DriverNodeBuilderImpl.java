// Host stand-in: the DriverNodeBuilder that DriverNodeFactory hands out; puts each custom configuration's inputs on the view it built.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import javax.swing.ImageIcon;

/**
 * The view and the custom configuration are created separately; the builder remembers the last view and shows the
 * inputs of each new configuration there (or on the next view, when the configuration comes first).
 */
public class DriverNodeBuilderImpl implements DriverNodeBuilder {

    private DriverInstallationNodeView lastView;
    private DriverUserInputConfiguration unshownConfiguration;

    @Override
    public DriverInstallationNodeView createView(ViewAPIProvider apiProvider, ImageIcon logo) {
        lastView = new DriverInstallationNodeView(logo);
        if (unshownConfiguration != null) {
            lastView.showInputs(unshownConfiguration.getPanel());
            unshownConfiguration = null;
        }
        return lastView;
    }

    @Override
    public DriverUserInputConfiguration createCustomConfiguration(DataModel model) {
        DriverUserInputConfiguration configuration = new DriverUserInputConfiguration(model);
        if (lastView != null) {
            lastView.showInputs(configuration.getPanel());
        } else {
            unshownConfiguration = configuration;
        }
        return configuration;
    }

    @Override
    public InstallationNodeContribution createNodeContribution(PreambleGeneratorService preamble, SwingInstallationNodeView<?> view) {
        return new DriverInstallationNodeContribution(preamble);
    }

    /** The view this builder created last, or null. */}
