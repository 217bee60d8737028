/*
 * Builds the operation chooser for a gripper program node: a bold heading over two grouped radio
 * buttons, one for GRIP and one for RELEASE. Each button is driven by its own
 * UISetOperationAction, which reads the node through the given provider when clicked. buildUI must
 * run before initialize or isSelected, because it creates the button group those methods use.
 * initialize then mirrors the node's current operation into the buttons.
 */
package com.ur.polyscope.gripper.internal.gripper.operations;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.ActiveOperation;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.util.swing.HTML;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JRadioButton;

public class SelectOperationsPanel implements ActiveOperation{
	
	private final Provider<UISetOperationAction> setOperationProvider;
	private final ViewContext viewContext;
	private EnumButtonGroup<Operation> actionSelection;

	@Inject
	public SelectOperationsPanel(final Provider<UISetOperationAction> setOperationProvider, final ViewContext viewContext){
		this.setOperationProvider = setOperationProvider;
		this.viewContext = viewContext;
	}
	
		
	public void buildUI(Provider<GripperProgramNode> contributionProvider, final FormBuilder formBuilder){
		
		final TextResource textResource = viewContext.getTextResource(TextResource.class);
		final WidgetFactory widgetFactory = viewContext.createWidgetFactory();

		actionSelection = new EnumButtonGroup<Operation>(Operation.class);
		
		final UISetOperationAction selectGripOperationAction = setOperationProvider.get();
		// Initializing before the button is created sets the action's name, which the button takes
		// as its label.
		selectGripOperationAction.initialize(Operation.GRIP, contributionProvider);
		final JRadioButton grip = widgetFactory.createRadioButton(selectGripOperationAction);

		final UISetOperationAction selectReleaseOperationAction = setOperationProvider.get();
		selectReleaseOperationAction.initialize(Operation.RELEASE, contributionProvider);
		final JRadioButton release = widgetFactory.createRadioButton(selectReleaseOperationAction);
		
		actionSelection.add(Operation.GRIP, grip);
		actionSelection.add(Operation.RELEASE, release);
		
		// The heading spans five columns and each button four.
		formBuilder.label(HTML.fontBold(textResource.selectAction()), SPAN_5_COLUMNS).end()
		.component(grip, SPAN_4_COLUMNS).end()
		.component(release, SPAN_4_COLUMNS).end();
		
	}

	public void initialize(Operation operation) {
		// UNDEFINED has no button, so it is shown as no selection.
		if(operation==Operation.UNDEFINED) {
			actionSelection.clearSelection();
		}
		else {
			actionSelection.select(operation);
		}
		
	}


	@Override
	public boolean isSelected(Operation operation) {
		// Only GRIP and RELEASE are registered in the group, so these are the operations this
		// lookup is set up for.
		return actionSelection.get(operation).isSelected();
	}

}
