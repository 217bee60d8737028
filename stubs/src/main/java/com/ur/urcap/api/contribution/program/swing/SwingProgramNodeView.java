// Stand-in for the host API's SwingProgramNodeView: the Swing screen of a kind of program node.

package com.ur.urcap.api.contribution.program.swing;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;

import javax.swing.JPanel;

public interface SwingProgramNodeView<C extends ProgramNodeContribution> {

    /** Builds the screen into the panel; the provider gives the node currently shown. */
    void buildUI(JPanel panel, ContributionProvider<C> provider);
}
