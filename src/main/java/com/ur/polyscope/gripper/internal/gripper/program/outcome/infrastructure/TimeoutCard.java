/*
 * Shows and edits a TimeoutNode's timeout as a card, with a bold header, a description and a
 * number field in the center and the shared gripper action panel docked at the bottom. enter
 * stores the node that updateCard and the field listener both read, and passes it to the action
 * panel; exit clears it again. updateCard copies the node's timeout into the field and picks grip
 * or release texts from the parent's operation. Edits flow back through UpdateModelListener, which
 * writes the new Time to the node and reloads it in the program tree.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TimeoutCard extends CardPanel implements UpdateCard<TimeoutNode> {
	private static final Logger LOG = LogFactory.createLogger(TimeoutCard.class);

	/**
	 * Component name given to the timeout field so it can be found by name.
	 */
	private static final String TIMEOUT_NAME = "timeout.TimeoutCard";

	private final GripperActionPanel gripperActionPanel;
	private NumberField timeout;
	private TimeoutNode node;
	private JLabel lblDescription;
	private JLabel lblHeader;

	/**
	 * All texts are read once in the constructor; the two description texts are passed through
	 * HTML.html before being stored.
	 */
	private final String gripTimeoutCardTitleText;
	private final String timeoutCardDescriptionText;
	private final String releaseTimeoutCardTitleText;
	private final String timeoutCardDescriptionForReleaseText;
	private final String timeoutWithinRangeText;
	private final String timeoutInSecondsText;

	@Inject
	public TimeoutCard(final ViewContext context, final GripperActionPanel gripperActionPanel, URFontFactory urFontFactory) {
		this.gripperActionPanel = gripperActionPanel;

		final TextResource text = context.getTextResource(TextResource.class);
		gripTimeoutCardTitleText = text.gripTimeoutCardTitle();
		timeoutCardDescriptionText = HTML.html(text.timeoutCardDescription());
		releaseTimeoutCardTitleText = text.releaseTimeoutCardTitle();
		timeoutCardDescriptionForReleaseText = HTML.html(text.timeoutCardDescriptionForRelease());
		timeoutWithinRangeText = text.timeoutWithinRange();
		timeoutInSecondsText = text.timeoutInSeconds();

		setLayout(new BorderLayout());
		add(createView(context, urFontFactory), BorderLayout.CENTER);
		add(gripperActionPanel.getActionPanel(), BorderLayout.SOUTH);
	}

	private JComponent createView(final ViewContext context, URFontFactory urFontFactory) {
		final FormBuilder build = context.createFormBuilder();
		// Both labels start empty and only get text in updateCard, based on the parent's
		// operation.
		lblDescription = context.createWidgetFactory().createLabel("");
		lblDescription.setVerticalAlignment(SwingConstants.TOP);

		lblHeader = context.createWidgetFactory().createLabel("");
		lblHeader.setFont(urFontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));

		timeout = context.createWidgetFactory().createNumberField(new UpdateModelListener(),
				UnitsValueConverterFactory.getTimeConverter(true));
		// Shows the value with exactly one decimal place, so a value of 5 displays as 5.0.
		timeout.setFormat(new DecimalFormat("0.0"));
		timeout.setName(TIMEOUT_NAME);

		// Values outside 0.0 to 120.0 are flagged as errors with timeoutWithinRangeText as the
		// message.
		timeout.setErrorValidationStrategy(
				new ValidationStrategy[]{ValidationFactory.getRangeValidator(0.0, 120.0, timeoutWithinRangeText)}
		);

		// Header spans five columns, the description spans five columns and two rows, then the
		// seconds label and the field follow.
		return build.component(lblHeader, FormBuilder.PanelConstraints.SPAN_5_COLUMNS)
				.end(2)
				.component(lblDescription, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
				.end(3)
				.label(timeoutInSecondsText, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.component(timeout, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
				.end()
				.getPanel();
	}

	@Override
	public void enter(final Object node) {
		// The base card is entered first, then the action panel, and only then is the node stored
		// for later use.
		super.enter(node);
		gripperActionPanel.enter(node);
		this.node = (TimeoutNode) node;
	}

	@Override
	public Object exit() {
		// After this, node is null, so the listener and updateCard must not run until the next
		// enter.
		gripperActionPanel.exit();
		node = null;
		return super.exit();
	}

	@Override
	public void updateCard(TimeoutNode model) {
		final OutcomeParent parentNode = model.getParentGripNode();
		// Without a parent the card is left unchanged, including the field value and both labels.
		if (parentNode == null) {
			return;
		}
		// Reads from the node stored by enter, not from the model argument.
		final Time value = node.getTimeout();
		timeout.setValue(value);

		final Operation operation = parentNode.getOperation();
		switch (operation) {
			case GRIP:
				lblHeader.setText(gripTimeoutCardTitleText);
				lblDescription.setText(timeoutCardDescriptionText);
				break;
			case RELEASE:
				lblHeader.setText(releaseTimeoutCardTitleText);
				lblDescription.setText(timeoutCardDescriptionForReleaseText);
				break;
			// Any other operation keeps whatever header and description were shown before.
			default:
				break;
		}
	}

	private class UpdateModelListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// The cast relies on the time converter given to the field when it was created.
			final Time value = (Time) timeout.getValue();
			LOG.debug("Update timeout", value);
			node.setTimeout(value);
			// The tree model is asked to reload the node after its timeout changes.
			node.getProgramTreeModel().reload(node);
		}
	}

}
