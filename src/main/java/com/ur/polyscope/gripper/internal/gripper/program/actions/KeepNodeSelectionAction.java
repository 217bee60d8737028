/*
 * Runs a compound action while keeping the program tree selection. Before running, it records the
 * node currently selected in the program, resolved through the proxy behind the given tree node,
 * and re-selects it afterwards. A RuntimeException from the compound action is wrapped in
 * IllegalStateException, and reselection sits in finally, so it also happens on failure.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

import com.ur.polyscope.gripper.internal.gripper.common.actions.CompoundAction;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.structure.TreeNode;

public class KeepNodeSelectionAction extends CompoundAction {
    private final TreeNode treeNode;

    public KeepNodeSelectionAction(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    @Override
    public void execute() {
        // Captured before the compound actions run, so the restore targets the node selected at
        // the start.
        AbstractProgramNode selectedProgramNode = getSelectedProgramNode();
        try {
            super.execute();
        } catch (RuntimeException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            selectNodeInTree(selectedProgramNode);
        }
    }

    /**
     * Returns null unless the program node is a ProgramNodeProxy whose real node is an
     * AbstractProgramNode under a ProgramRootNode; the selection is then read from that root's
     * ProgramSelectionModel component.
     */
    private AbstractProgramNode getSelectedProgramNode() {
        final ProgramNode programNode = treeNode.getProgramNode();
        if (programNode instanceof ProgramNodeProxy) {
            final Object proxy = ((ProgramNodeProxy) programNode).getRealProgramNode();
            if (proxy instanceof AbstractProgramNode) {
                final javax.swing.tree.TreeNode root = ((AbstractProgramNode) proxy).getRoot();
                if (root instanceof ProgramRootNode) {
                    return ((ProgramSelectionModel) ((ProgramRootNode) root).getComponent(ProgramSelectionModel.class)).getCurrentNode();
                }
            }
        }
        return null;
    }

    private void selectNodeInTree(AbstractProgramNode programNode) {
        // Null means no selection could be resolved, and then nothing is selected.
        if (programNode != null) {
            programNode.setSelected();
        }
    }
}
