/*
 * Contract for an on/off control that exposes its state, a refresh hook and its Swing component.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

import javax.swing.JComponent;

public interface Toggle {
	void setToggled(boolean toggled);
	boolean isToggled();

	void update();

	JComponent getComponent();
}
