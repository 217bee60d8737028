/*
 * Adds a gripper picker to a node's form, but only when the gripper context is multi-gripper.
 * buildUI must run first: it stores the context and creates a card panel holding a label and a
 * combo box whose model is built from the context and the select-gripper text. initialize then
 * reloads the selection from a GripperParam and shows either the combo box or a plain label with
 * the sole gripper's name or a no-grippers message.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.util.swing.HTML;

import java.awt.CardLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MultiGripperSelectionPanel {
    private static final String COMBOBOX = "MultiGripperSelectionPanel.ComboBox";
    private final TextResource textResource;
    private final WidgetFactory widgetFactory;

    private GripperContext gripperContext;

    private JLabel gripperText;
    private JComboBox gripperComboBox;
    private ProgramGripperComboBoxModel gripperComboBoxModel;

    private GripperAction gripperAction;

    @Inject
    public MultiGripperSelectionPanel(ViewContext viewContext) {
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.widgetFactory = viewContext.createWidgetFactory();
    }

    public void buildUI(ProgramActions actions, GripperContext gripperContext, FormBuilder formBuilder) {
        this.gripperContext = gripperContext;

        // With a single-gripper context no widgets are made, and initialize returns early on the
        // same check, so the widget fields stay null.
        if (!gripperContext.isMultiGripper()) {
            return; // Nothing to do
        }

        final JPanel gripperSelection = new JPanel(new CardLayout());
        gripperSelection.setBorder(BorderFactory.createEmptyBorder());
        gripperComboBox = widgetFactory.createComboBox();
        gripperComboBox.setName(COMBOBOX);
        gripperText = widgetFactory.createLabel("");
        gripperText.setVisible(false);

        gripperSelection.add(gripperText, "just-text");
        gripperSelection.add(gripperComboBox, "combo-box");

        gripperComboBoxModel = new ProgramGripperComboBoxModel(gripperContext, textResource.selectGripper());
        gripperComboBox.setModel(gripperComboBoxModel);

        // The listener is created here but attached only in initialize.
        gripperAction = new GripperAction(gripperComboBox, actions);

        formBuilder.label(HTML.fontBold(textResource.gripper()), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end();
        formBuilder.component(gripperSelection, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end();
    }

    public void initialize(GripperParam gripperParam) {
        if (!gripperContext.isMultiGripper()) {
            return; // Nothing to do
        }
        // The listener is detached while the model reloads, so the programmatic selection does not
        // reach onGripperSelected; it is reattached afterwards.
        gripperComboBox.removeItemListener(gripperAction);
        gripperComboBoxModel.reloadElements(selectGripper(gripperParam));
        gripperComboBox.addItemListener(gripperAction);

        // The name is shown as text only when exactly one gripper is available, the selection is
        // valid and its value is non-null.
        boolean showGripperName = gripperContext.isOnlyOneGripperAvailable() && gripperContext.isValidGripperSelected(gripperParam)
                && gripperParam.getValue() != null;

        boolean  showNoGrippers = gripperContext.getGrippersEnabled().isEmpty();
        boolean showGripperText = showGripperName || showNoGrippers;

        // A disabled selected gripper always brings back the combo box, even with no grippers
        // enabled; the label text may still be set below, but the label stays hidden.
        if (gripperContext.isSelectedGripperDisabled(gripperParam)) {
            showGripperText = false;
        }

        if (showGripperName) {
            gripperText.setText(gripperParam.getValue().toString());
        } else if (showNoGrippers) {
            gripperText.setText(textResource.noGrippers());
        }

        gripperText.setVisible(showGripperText);
        // Label and combo box are shown or hidden directly, one visible at a time, instead of
        // switching cards.
        gripperComboBox.setVisible(!showGripperText);
    }

    /**
     * A null selection maps to the same select-gripper text the combo box model was built with, so
     * that placeholder is what reloadElements receives.
     */
    private Object selectGripper(GripperParam gripperParam) {
        final SelectableGripper selectableGripper = gripperParam.getValue();
        if (selectableGripper == null) {
            return textResource.selectGripper();
        } else {
            return selectableGripper;
        }
    }
}
