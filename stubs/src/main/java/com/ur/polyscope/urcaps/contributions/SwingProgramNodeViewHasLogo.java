// Stand-in for the host's SwingProgramNodeViewHasLogo: a program node view that also gives its logo and tree icons.
package com.ur.polyscope.urcaps.contributions;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import javax.swing.Icon;

public interface SwingProgramNodeViewHasLogo<C extends ProgramNodeContribution> extends SwingProgramNodeView<C> {

    Icon getLogo();

    /** The program-tree icon of a defined node. */
    Icon getIcon();

    /** The program-tree icon of an undefined node. */
    Icon getUndefinedIcon();
}
