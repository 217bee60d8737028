/*
 * Swing combo box model whose list is a leading prompt string followed by the context's enabled
 * grippers. It rebuilds the list whenever any gripper that is a PropertyChanger fires a change. It
 * listens to all grippers, not only the enabled ones, so a change on a gripper that is not in the
 * list still causes a reload.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.PropertyChanger;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;

public class ProgramGripperComboBoxModel extends DefaultComboBoxModel implements PropertyChangeListener {

	private GripperContext gripperContext;
	private String selectGripperText;

	public ProgramGripperComboBoxModel(GripperContext gripperContext, String selectGripperText) {
		this.selectGripperText = selectGripperText;
		this.gripperContext = gripperContext;
		addAllElements(this.selectGripperText);
		addListeners();
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The current selection is passed in and restored after the rebuild, because
		// removeAllElements clears the selection.
		reloadElements(getSelectedItem());
	}

	public void reloadElements(Object selectedItem) {
		// With a single gripper, property changes are ignored and the list stays as the
		// constructor built it.
		if(!gripperContext.isMultiGripper()) {
			return;
		}
		removeAllElements();
		addAllElements(selectGripperText);
		setSelectedItem(selectedItem);
		addListeners();
	}

	private void addListeners() {
		// Removing before adding stops this model from being registered twice on the same gripper
		// each time reloadElements runs.
		removeListeners();
		for(SelectableGripper gripper : gripperContext.getGrippers()) {
			if(gripper instanceof PropertyChanger) {
				((PropertyChanger) gripper).addPropertyChangeListener(this);
			}
		}
	}

	private void removeListeners() {
		for(SelectableGripper gripper : gripperContext.getGrippers()) {
			if(gripper instanceof PropertyChanger) {
				((PropertyChanger) gripper).removePropertyChangeListener(this);
			}
		}
	}

	private void addAllElements(String selectGripperText) {
		// The prompt always sits at index 0, ahead of every gripper.
		addElement(selectGripperText);
		for(SelectableGripper gripper : gripperContext.getGrippersEnabled()) {
			addElement(gripper);
		}
	}

}
