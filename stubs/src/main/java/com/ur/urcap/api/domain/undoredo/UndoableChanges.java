// Stand-in for the host API's UndoableChanges: a group of changes that is undone and redone as one step.

package com.ur.urcap.api.domain.undoredo;

public interface UndoableChanges {

    void executeChanges();
}
