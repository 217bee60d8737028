// Stand-in for the host's ResolveView: names the card panel the host shows for a selected program node.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import java.util.Map;

public interface ResolveView {

    boolean hasView(AbstractProgramNode node);

    Class<? extends CardPanel> getViewClass(AbstractProgramNode node);

    /** The card panels this resolver provides, by class. */
    Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels();
}
