// Stand-in for the host API's UndoRedoManager: records changes to the program as undo steps.

package com.ur.urcap.api.domain.undoredo;

public interface UndoRedoManager {

    /** Runs the changes now and records them as one undo step. */
    void recordChanges(UndoableChanges changes);
}
