package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.common.actions.Action;
import com.ur.polyscope.gripper.internal.gripper.common.actions.CompoundAction;
import com.ur.polyscope.gripper.internal.gripper.common.actions.UndoRedoAction;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.actions.KeepNodeSelectionAction;

/**
 * An action is invoked from the UI.  It can have both primary and secondary actions.  The secondary actions are not
 * undoable/redoable.  The primary actions are undoable/redoable.
 */
public class UIAction extends CompoundAction {

    private final KeepNodeSelectionAction saveThenRestoreNodeAction;

    /**
     * Adds, as primary actions, the undo/redo action.  Then there's the action to restore the selection for both undo/redo.
     */
    public UIAction(GripperProgramNode contribution) {
        // The selection is saved and restored around the wrapped actions, so undo and redo keep
        // the selected node.
        this.saveThenRestoreNodeAction = new KeepNodeSelectionAction(contribution.getRootTreeNode());
        UndoRedoAction undoRedoAction = new UndoRedoAction(contribution.getUndoRedoManager());
        //Order is important here.  When UndoRedoAction is executed, it also calls execute on saveThenRestoreNodeAction.
        undoRedoAction.append(saveThenRestoreNodeAction);
        super.append(undoRedoAction);

        //Ensure that the UI is always updated *after* the model changes are executed.
        super.append(new UIInitializeViewAction(contribution));
    }

    /**
     * Appended actions go inside the selection-keeping action, so they become undoable primary
     * actions and always run before the view refresh.
     */
    @Override
    public void append(Action action) {
        saveThenRestoreNodeAction.append(action);
    }
}
