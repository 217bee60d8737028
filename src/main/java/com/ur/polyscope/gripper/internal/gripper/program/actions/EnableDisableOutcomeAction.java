/*
 * Turns an outcome node on or off inside one call. Enabling gives the node a
 * ProgramNodeTypeImpl(true, true), deletes its existing children, then inserts a placeholder into
 * it. Disabling gives it ProgramNodeTypeImpl(false, false) and only deletes the children. Deletion
 * goes through EditProgramService one child at a time.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

@SuppressWarnings("PMD.DataClass")
public class EnableDisableOutcomeAction implements Action {

    private final OutcomeNode node;
    private final boolean enabled;
    private final PlaceholderOperationService placeholderOperationService;
    private final EditProgramService editProgramService;

    public EnableDisableOutcomeAction(
            final PlaceholderOperationService placeholderOperationService,
            final EditProgramService editProgramService,
            final OutcomeNode node, final boolean enabled) {
        this.placeholderOperationService = placeholderOperationService;
        this.node = node;
        this.enabled = enabled;
        this.editProgramService = editProgramService;
    }

    /**
     * Marked as a compound program change; the type change, the deletions and the placeholder
     * insertion all happen within this one call.
     */
    @CompoundProgramChange
    @Override
    public void execute() {
        if (enabled) {
            node.setProgramNodeType(new ProgramNodeTypeImpl(true, true));
            // The placeholder is added only after the old children are deleted, so it is not
            // itself removed by clean.
            clean();
            placeholderOperationService.insertPlaceholderNodeToGivenNode(node);
        } else {
            node.setProgramNodeType(new ProgramNodeTypeImpl(false, false));
            clean();
        }
    }

    // Collects the children first so the node is not modified while being enumerated
    private void clean() {
        final List<AbstractProgramNode> childrenToRemove = new ArrayList<>();
        final Enumeration<?> children = node.children();
        while (children.hasMoreElements()) {
            Object elem = children.nextElement();
            // Children that are not AbstractProgramNode are skipped and stay in place.
            if (elem instanceof AbstractProgramNode) {
                childrenToRemove.add((AbstractProgramNode) elem);
            }
        }
        for (AbstractProgramNode child : childrenToRemove) {
            editProgramService.deleteNode(child);
        }
    }
}
