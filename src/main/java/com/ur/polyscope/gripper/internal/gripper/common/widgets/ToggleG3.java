/*
 * Abstract toggle panel made of a right-aligned label, a fixed gap and a button driven by the
 * action, laid out horizontally and pushed to the right edge by glue. The toggled flag changes in
 * this class only through setToggled, which also swaps the button icon between remove when on and
 * add when off. Subclasses must supply update.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

import com.ur.swing.resources.ButtonImageResource;
import com.ur.util.swing.HTML;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@SuppressWarnings("unused")
public abstract class ToggleG3 extends JPanel implements Toggle{
	private static final int GAP_IN_PIXELS = 4;
	private final Icon removeIcon;
	private final Icon addIcon;
	private final JButton button;
	private final JLabel label;
	private boolean toggled;

	/**
	 *
	 * @param action its "InternalName" value is used as the internal name of the button component
	 */
	public ToggleG3(Action action) {
		button = new JButton(action);
		// String.valueOf turns a missing InternalName into the text "null" rather than leaving the
		// name null.
		button.setName(String.valueOf(action.getValue("InternalName")));
		button.setFocusable(false);

		label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setHorizontalTextPosition(SwingConstants.RIGHT);
		label.setFocusable(false);

		setAlignmentY(Component.TOP_ALIGNMENT);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// Empty border with 50 pixels below and the gap width on the right.
		setBorder(BorderFactory.createEmptyBorder(0, 0, 50, GAP_IN_PIXELS));

		// Leading glue takes up the spare width, so the label and the button sit at the right
		// edge.
		add(Box.createHorizontalGlue());
		add(label);
		add(Box.createHorizontalStrut(GAP_IN_PIXELS));
		add(button);

		removeIcon = ButtonImageResource.gtkRemove();
		addIcon = ButtonImageResource.gtkAdd();
	}


	@Override
	public void setToggled(boolean toggled) {
		// Until the first call here, the button shows whatever icon the action itself supplies.
		this.toggled = toggled;
		if(this.toggled) {
			button.setIcon(removeIcon);
		} else {
			button.setIcon(addIcon);
		}
	}

	@Override
	public boolean isToggled() {
		return toggled;
	}

	public void setText(String text) {
		label.setText(HTML.html(text));
	}

	@Override
	public void setEnabled(boolean b) {
		button.setEnabled(b);
		label.setEnabled(b);
	}

	@Override
	public void setVisible(boolean b) {
		button.setVisible(b);
		label.setVisible(b);
	}

	@Override
	public JComponent getComponent() {
		return this;
	}
}
