// Stand-in for the host's ProgramTreeNodeRenderer: gives the program tree the icon and text of the nodes it supports.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.Icon;

public interface ProgramTreeNodeRenderer {

    boolean isSupported(AbstractProgramNode node);

    /** The icon of the node; the flag says whether the node is defined. */
    Icon getIcon(AbstractProgramNode node, boolean flag);

    /** The text of the node; the flag says whether the node is defined. */
    String getText(AbstractProgramNode node, boolean flag);
}
