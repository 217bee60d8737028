/*
 * Base for actions that edit the children of one program tree node while a TreeModificationVeto is
 * raised. cleanSubtree raises the veto, removes each direct child of that node, and rethrows any
 * exception as IllegalStateException.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.urcap.api.domain.program.structure.TreeNode;

import java.util.List;

public abstract class AbstractProgramTreeAction implements Action {
    protected final TreeNode treeNode;
    protected final TreeModificationVeto veto;

    public AbstractProgramTreeAction(TreeNode treeNode, TreeModificationVeto veto) {
        this.treeNode = treeNode;
        this.veto = veto;
    }

    public void cleanSubtree() {
        try {
            veto.setVeto(true);

            List<TreeNode> children = treeNode.getChildren();
            for (TreeNode subNode : children) {
                treeNode.removeChild(subNode);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't cleanup subtree", e);
        } finally {
            // Runs in finally, so the veto is lowered even when a removal fails.
            veto.setVeto(false);
        }
    }

}
