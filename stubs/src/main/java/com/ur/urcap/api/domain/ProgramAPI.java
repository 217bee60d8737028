// Stand-in for the host API's ProgramAPI: program-wide host services for a program node.

package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public interface ProgramAPI {

    /** The device manager registered as the given type. */
    <T> T getDeviceManager(Class<T> type);

    UndoRedoManager getUndoRedoManager();

    ProgramModel getProgramModel();
}
