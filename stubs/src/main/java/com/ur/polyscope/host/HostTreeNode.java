// Host stand-in: the API's view of one node's place in the program tree; inserts and removes through the host's rules.
package com.ur.polyscope.host;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;

import java.util.ArrayList;
import java.util.List;

/**
 * A program node (the host's) seen through the API.
 */
public class HostTreeNode implements TreeNode {

    private final HostProgram program;
    private final AbstractProgramNode node;

    HostTreeNode(HostProgram program, AbstractProgramNode node) {
        this.program = program;
        this.node = node;
    }

    public AbstractProgramNode getNode() {
        return node;
    }

    /** A proxy node is replaced by its real node, which remembers the proxy. */
    @Override
    public TreeNode addChild(ProgramNode programNode) throws TreeStructureException {
        AbstractProgramNode child;
        if (programNode instanceof ProgramNodeProxy) {
            child = (AbstractProgramNode) ((ProgramNodeProxy<?>) programNode).createRealNode();
            if (child instanceof ContributedNode) {
                ((ContributedNode) child).apiNode = programNode;
            }
        } else if (programNode instanceof AbstractProgramNode) {
            child = (AbstractProgramNode) programNode;
        } else {
            throw new TreeStructureException("Not a program node: " + programNode);
        }
        program.insert(node, child, node.getChildCount());
        return new HostTreeNode(program, child);
    }

    @Override
    public void removeChild(TreeNode child) throws TreeStructureException {
        program.remove(((HostTreeNode) child).node);
    }

    @Override
    public List<TreeNode> getChildren() {
        List<TreeNode> children = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            children.add(new HostTreeNode(program, (AbstractProgramNode) node.getChildAt(i)));
        }
        return children;
    }

    @Override
    public ProgramNode getProgramNode() {
        if (node instanceof ContributedNode) {
            return ((ContributedNode) node).apiNode;
        }
        return node instanceof ProgramNode ? (ProgramNode) node : null;
    }

    /**
     * Unlike PolyScope, where a locked sequence stops the end user from inserting, moving or
     * deleting children, this stub ignores the flag.
     */
    @Override
    public void setChildSequenceLocked(boolean locked) {
        // The host runner offers no way to reorder children, so there is nothing to lock.
    }
}
