// Stand-in for the host's ProgramSelectionModel: remembers the selected program node.
package com.ur.polyscope.program.nodes;

public class ProgramSelectionModel {

    private volatile AbstractProgramNode currentNode;

    /** The selected node, or null. */
    public AbstractProgramNode getCurrentNode() {
        return currentNode;
    }

    /** Selects the node. */
    public void setCurrentNode(AbstractProgramNode node) {
        currentNode = node;
    }
}
