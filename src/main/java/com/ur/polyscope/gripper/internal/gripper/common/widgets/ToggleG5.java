package com.ur.polyscope.gripper.internal.gripper.common.widgets;

import com.ur.swing.OnOffSwitch;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Wraps an on/off switch; its selected state is the toggled state.
 */
public abstract class ToggleG5 implements Toggle {
	private final Action action;
	private OnOffSwitch component;

	/**
	 *
	 * @param action its "Name" value is used as the internal name of the switch component
	 * @param onOffSwitch the switch component driven by the action
	 */
	public ToggleG5(Action action, OnOffSwitch onOffSwitch) {
		this.component = onOffSwitch;
		this.component.setAction(action);
		this.component.setFocusable(false);
		this.component.setHorizontalTextPosition(SwingConstants.LEFT);
		this.action = action;
		// A missing "Name" gives the name "null", because String.valueOf turns null into that
		// text.
		component.setName(String.valueOf(action.getValue("Name")));
	}

	@Override
	public void setToggled(boolean on) {
		try {
			// The action is detached while selecting so a programmatic change does not fire it;
			// finally reattaches it even if selecting throws.
			component.setAction(null);
			component.setSelected(on);
		} finally {
			component.setAction(action);
		}
	}

	@Override
	public boolean isToggled() {
		return component.isSelected();
	}

	public void setText(String text) {
		this.component.setText(text);
	}

	public void setEnabled(boolean b) {
		component.setEnabled(b);
	}

	public void setVisible(boolean b) {
		component.setVisible(b);
	}

	@Override
	public JComponent getComponent() {
		return component;
	}
}
