// Stand-in for the host API's SwingToolbarContribution: the Swing panel a toolbar service contributes.

package com.ur.urcap.api.contribution.toolbar.swing;

import javax.swing.JPanel;

public interface SwingToolbarContribution {

    void buildUI(JPanel panel);

    void openView();

    void closeView();
}
