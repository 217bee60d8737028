// Stand-in for the host API's SwingInstallationNodeView: the Swing screen of an installation node.

package com.ur.urcap.api.contribution.installation.swing;

import com.ur.urcap.api.contribution.InstallationNodeContribution;

public interface SwingInstallationNodeView<C extends InstallationNodeContribution> {
}
