// Stand-in for the host API's TreeNode: a node's place in the program tree, with its children.

package com.ur.urcap.api.domain.program.structure;

import com.ur.urcap.api.domain.program.nodes.ProgramNode;

import java.util.List;

public interface TreeNode {

    /** Appends the program node as the last child; the tree's insertion rules may refuse it. */
    TreeNode addChild(ProgramNode node) throws TreeStructureException;

    /** Removes the child; the tree's removal rules may refuse it. */
    void removeChild(TreeNode child) throws TreeStructureException;

    /** A copy of the children, safe to iterate while removing. */
    List<TreeNode> getChildren();

    ProgramNode getProgramNode();

    /** Locks or unlocks the order of the children. */
    void setChildSequenceLocked(boolean locked);
}
