/*
 * Runs the inherited CompoundAction behaviour inside UndoRedoManager.recordChanges, and rethrows
 * any runtime failure only after recording has returned.
 */
package com.ur.polyscope.gripper.internal.gripper.common.actions;

import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public class UndoRedoAction extends CompoundAction {

	private final UndoRedoManager undoRedoManager;

	public UndoRedoAction(UndoRedoManager undoRedoManager) {
		this.undoRedoManager = undoRedoManager;
	}

	@Override
	public void execute() {
		// A one-element array is used because a lambda can capture only effectively final locals.
		// It carries the exception out of the lambda so recordChanges returns normally first.
		final RuntimeException[] exception = new RuntimeException[1];
		undoRedoManager.recordChanges(() -> {
            try {
				super.execute();
			} catch (RuntimeException e){
				exception[0] = e;
			}
        });
		if(exception[0] != null){
			throw exception[0];
		}
	}
}
