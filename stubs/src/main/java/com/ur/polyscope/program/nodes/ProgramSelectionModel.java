// Stand-in for the host's ProgramSelectionModel: remembers the selected program node and tells listeners.
package com.ur.polyscope.program.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ProgramSelectionModel {

    private final List<Consumer<AbstractProgramNode>> listeners = new CopyOnWriteArrayList<>();
    private volatile AbstractProgramNode currentNode;

    /** The selected node, or null. */
    public AbstractProgramNode getCurrentNode() {
        return currentNode;
    }

    /** Selects the node and tells the listeners. */
    public void setCurrentNode(AbstractProgramNode node) {
        currentNode = node;
        for (Consumer<AbstractProgramNode> listener : listeners) {
            listener.accept(node);
        }
    }

    /** Host: told of every selection. */
    public void addSelectionListener(Consumer<AbstractProgramNode> listener) {
        listeners.add(listener);
    }
}
