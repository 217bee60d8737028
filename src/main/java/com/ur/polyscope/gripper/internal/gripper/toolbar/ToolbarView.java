/*
 * Builds and refreshes a gripper toolbar panel: a header, an optional gripper selector, and grip
 * and release rows, each pairing a payload editor with an action button. Call init with the
 * context and actions first, then buildUI to create the widgets, then initialize to put either the
 * error panel or the main panel into the root panel. Gripper property changes, combo box
 * selections and payload edits all feed back into initialize or initializeButtons. The gripper
 * context is shared state: payload listeners write into it, and every refresh reads it to decide
 * which cards to show and which buttons to enable.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import static com.ur.swing.FormBuilder.PanelConstraints.BUTTON_ROW;
import static com.ur.swing.FormBuilder.PanelConstraints.CENTER;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_9_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.application.ViewComponent.ModifyListener;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.PropertyChanger;
import com.ur.polyscope.gripper.internal.gripper.common.widgets.NoGrippersMessagePanel;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ComboBox;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.util.swing.HTML;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ToolbarView {

    /**
     * Set as component names or action "InternalName" values, so each widget carries a fixed
     * identifier.
     */
    public static final String PERFORM_GRIP_ACTION_TOOLBAR = "performGripAction.toolbar";
    public static final String PERFORM_RELEASE_ACTION_TOOLBAR = "performReleaseAction.toolbar";

    public static final String GRIP_PAYLOAD_TOOLBAR = "gripPayload.toolbar";
    public static final String RELEASE_PAYLOAD_TOOLBAR = "releasePayload.toolbar";
    public static final String SELECT_GRIPPER = "selectGripper.toolbar";

    /**
     * Card keys for mainPanel's CardLayout, chosen in initializeMainPanel.
     */
    public static final String NO_GRIPPERS = "NO-GRIPPERS";
    public static final String GRIPPERS = "GRIPPERS";

    /**
     * Card keys for the gripper selection sub-panel, one for the read-only label and one for the
     * combo box.
     */
    public static final String SINGLE_GRIPPER_ENABLED = "just-text";
    public static final String MULTIPLE_GRIPPERS_ENABLED = "combo-box";

    private final ViewContext viewContext;
    private final TextResource textResource;
    private final PayloadFieldBuilder payloadFieldBuilder;
    /**
     * Both stay null until init runs, and createMainPanel passes actions straight into the button
     * actions and listeners.
     */
    private GripperContext gripperContext;
    private ToolbarActions actions;
    /**
     * Created only when the context is multi-gripper; otherwise these stay null, so every use of
     * them first checks isMultiGripper.
     */
    private ToolbarGripperComboBoxModel gripperComboBoxModel;
    private ComboBox gripperComboBox;
    private JLabel gripperText;
    /**
     * Null until buildUI runs, which is why initializeButtons checks them before use.
     */
    private JButton gripAction;
    private JButton releaseAction;
    private JPanel rootPanel;
    private JPanel mainPanel;

    /**
     * Created in buildUI but shown only when the context reports an initialization exception.
     */
    private URCapErrorPanel errorPanel;

    @Inject
    public ToolbarView(final ViewContext viewContext, final PayloadFieldBuilder payloadFieldBuilder) {
        this.viewContext = viewContext;
        this.payloadFieldBuilder = payloadFieldBuilder;
        textResource = viewContext.getTextResource(TextResource.class);
    }

    // Must be called before rendering the View Component through the
    // buildUI method
    public void init(final GripperContext gripperContext, final ToolbarActions actions) {
        this.gripperContext = gripperContext;
        this.actions = actions;
    }

    /**
     * Records the target panel and builds the cards but adds nothing to the panel; nothing shows
     * until initialize is called.
     */
    public void buildUI(JPanel panel, String title) {
        final Dimension panelSize = panel.getSize();
        this.rootPanel = panel;
        this.errorPanel = GripperContext.createErrorPanel();
        // The error panel takes the root panel's size at build time, so it is sized to the space
        // it will replace.
        this.errorPanel.setPreferredSize(panelSize);
        createMainPanel(title);
    }

    private void createMainPanel(String title) {
        mainPanel = new JPanel();
        mainPanel.setLayout(new CardLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder());

        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        // First card: a header plus a message panel spanning nine rows, shown when multi-gripper
        // mode has no enabled grippers.
        mainPanel.add(viewContext.createFormBuilder()
                .headerLabel(title, SPAN_COLUMNS, CENTER).end(2)
                .component(new NoGrippersMessagePanel(textResource, title), SPAN_5_COLUMNS, SPAN_9_ROWS).end(9)
                .getPanel(), NO_GRIPPERS);

        FormBuilder formBuilder = viewContext.createFormBuilder();

        // The actions passed here come from init, so init must run before buildUI or the buttons
        // hold a null handler.
        gripAction = widgetFactory.createButton(new PerformGripAction(textResource, actions));

        releaseAction = widgetFactory.createButton(new PerformReleaseAction(textResource, actions));

        // The call order fixes the row order: title, optional gripper selector, grip row,
        // separator, release row.
        createTitle(formBuilder, title);
        createGripperSection(formBuilder, widgetFactory);
        createActionSection(formBuilder, gripAction, createPayloadSection(GRIP_PAYLOAD_TOOLBAR, new GripListener()));
        createSeparator(widgetFactory, formBuilder);
        createActionSection(formBuilder, releaseAction,
                createPayloadSection(RELEASE_PAYLOAD_TOOLBAR, new ReleaseListener()));

        mainPanel.add(formBuilder.getPanel(), GRIPPERS);
    }

    private void createTitle(FormBuilder formBuilder, String title) {
        formBuilder.headerLabel(title, SPAN_COLUMNS, CENTER).end(2);
    }

    private void createGripperSection(FormBuilder formBuilder, WidgetFactory widgetFactory) {
        // Single-gripper contexts get no selector rows at all, so the combo box fields stay null.
        if (!gripperContext.isMultiGripper()) {
            return;
        }
        // Any property change on a gripper that supports listeners triggers a full initialize,
        // which can swap the root panel to the error panel.
        for (final SelectableGripper each : gripperContext.getGrippers()) {
            addListener(each);
        }
        gripperComboBox = widgetFactory.createComboBox();
        gripperComboBoxModel = new ToolbarGripperComboBoxModel(textResource, gripperContext);
        gripperComboBox.setModel(gripperComboBoxModel);
        gripperComboBox.addItemListener(new GripperItemListener(gripperComboBox, actions, this));
        gripperComboBox.setName(SELECT_GRIPPER);

        JPanel gripperSelection = new JPanel(new CardLayout());
        gripperSelection.setBorder(BorderFactory.createEmptyBorder());
        gripperText = widgetFactory.createLabel("");

        // Hidden at first; initializeMultiGripperComboBox decides between the label and the combo
        // box once enabled grippers are known.
        gripperText.setVisible(false);

        gripperSelection.add(gripperText, SINGLE_GRIPPER_ENABLED);
        gripperSelection.add(gripperComboBox, MULTIPLE_GRIPPERS_ENABLED);

        formBuilder
                .spacer(2)
                .label(HTML.fontBold(textResource.gripper()), SPAN_5_COLUMNS)
                .end()
                .spacer(2)
                .component(gripperSelection, SPAN_3_COLUMNS)
                .end();
        createSeparator(widgetFactory, formBuilder);
    }

    /**
     * Grippers that do not implement PropertyChanger are skipped, so changes to them refresh
     * nothing by themselves.
     */
    private void addListener(final SelectableGripper each) {
        if (each instanceof PropertyChanger) {
            ((PropertyChanger)each).addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(final PropertyChangeEvent evt) {
                    initialize();
                }
            });
        }
    }

    /**
     * Each call creates a fresh payload view from the builder, names its component and wires the
     * listener that copies edits into the context.
     */
    private JComponent createPayloadSection(String name, ModifyListener modifyListener) {
        ViewComponent payloadView = payloadFieldBuilder.createPayloadView();
        final JComponent result = payloadView.asComponent();
        result.setName(name);
        payloadView.setModifyListener(modifyListener);
        payloadView.setDomain(payloadFieldBuilder.initialPayload());
        return result;
    }

    /**
     * One row: the embedded component spans five columns and two rows on the left, and the action
     * button spans three columns in the button row beside it.
     */
    private void createActionSection(FormBuilder formBuilder,
        JButton action,
        JComponent componentToEmbed) {
        formBuilder.spacer(2)
                .component(componentToEmbed, SPAN_5_COLUMNS, SPAN_2_ROWS)
                .end(2)
                .end()
                .spacer(2)
                .component(action, SPAN_3_COLUMNS, BUTTON_ROW)
                .end();
    }

    /**
     * Closes the current row, adds a full-width separator and closes that row too, so the next
     * content starts on a new row.
     */
    private void createSeparator(WidgetFactory widgetFactory, FormBuilder formBuilder) {
        formBuilder.end()
                .component(widgetFactory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), SPAN_COLUMNS);
        formBuilder.end();
    }

    /**
     * Entry point for refreshing the whole view; it can be called repeatedly because each path
     * first clears the root panel.
     */
    public void initialize() {
        if(gripperContext.hasInitializationException()) {
            initializeErrorPanel();
        } else {
            initializeMainPanel();
        }
    }

    private void initializeErrorPanel() {
        // Clearing first keeps the root panel holding exactly one child, the error panel or the
        // main panel.
        rootPanel.removeAll();
        rootPanel.add(errorPanel);
        errorPanel.setStackTrace(gripperContext.getInitializationExceptionStackTrace());
        errorPanel.setMetadataFromClass(gripperContext.getContributionClass());
    }

    public void initializeMainPanel() {
        rootPanel.removeAll();
        rootPanel.add(mainPanel);
        // Single-gripper contexts always count as having a gripper; in multi-gripper mode, zero
        // enabled grippers selects the NO_GRIPPERS card.
        boolean hasGripper = !gripperContext.isMultiGripper() || !gripperContext.getGrippersEnabled().isEmpty();
        CardLayout cardLayout = (CardLayout)mainPanel.getLayout();
        cardLayout.show(mainPanel, hasGripper ? GRIPPERS : NO_GRIPPERS);
        initializeMultiGripperComboBox();
        initializeButtons();
    }

    /**
     * Button enablement is recomputed from the context each time, so every refresh source ends up
     * here.
     */
    private void initializeButtons() {
        if (gripAction == null || releaseAction == null) {
            return;
        }
        final boolean isValidGripperSelected = isValidGripperSelected();
        final boolean isValidGripPayload = isGripPayloadValueValid();
        final boolean isValidReleasePayload = isReleasePayloadValueValid();

        // For example, a single-gripper context with a defined grip payload and a null release
        // payload enables Grip and disables Release.
        gripAction.setEnabled(isValidGripperSelected && isValidGripPayload);
        releaseAction.setEnabled(isValidGripperSelected && isValidReleasePayload);
    }

    private boolean isGripPayloadValueValid() {
        final DomainComponent gripPayload = gripperContext.getGripPayload();
        // A payload counts as valid only if it is non-null and reports itself defined.
        return gripPayload != null && gripPayload.isDefined();
    }

    private boolean isReleasePayloadValueValid() {
        final DomainComponent releasePayload = gripperContext.getReleasePayload();
        return releasePayload != null && releasePayload.isDefined();
    }

    private boolean isValidGripperSelected() {
        // Single-gripper mode has nothing to choose, so a valid gripper is always assumed.
        if (!gripperContext.isMultiGripper()) {
            return true;
        }
        return !gripperContext.getGrippersEnabled().isEmpty();
    }

    private void initializeMultiGripperComboBox() {
        if (!gripperContext.isMultiGripper()) {
            return;
        }
        // The model reloads its elements around the selection currently held by the actions.
        gripperComboBoxModel.reloadElements(actions.getGripperSelection());
        // With exactly one enabled gripper, a plain label replaces the combo box, showing the
        // combo box's selected item as its text; with two or more, the combo box stays visible.
        boolean isSingleGripper = gripperContext.getGrippersEnabled().size() == 1;
        gripperText.setVisible(isSingleGripper);
        gripperComboBox.setVisible(!isSingleGripper);
        gripperText.setText(gripperComboBox.getSelectedItem().toString());
    }

    /**
     * Grip button action; its "Function" value marks it as a secondary action and clicks go to the
     * toolbar actions.
     */
    private final static class PerformGripAction extends AbstractActionDefinition {
        private final transient ToolbarActions actions;

        public PerformGripAction(TextResource textResource, ToolbarActions actions) {
            this.actions = actions;
            putValue(NAME, textResource.grip());
            putValue("InternalName", PERFORM_GRIP_ACTION_TOOLBAR);
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            actions.onGripButton();
        }
    }

    /**
     * Release button action, built the same way as the grip action but calling onReleaseButton.
     */
    private final static class PerformReleaseAction extends AbstractActionDefinition {
        private final transient ToolbarActions actions;

        public PerformReleaseAction(TextResource textResource, ToolbarActions actions) {
            this.actions = actions;
            putValue(NAME, textResource.release());
            putValue("InternalName", PERFORM_RELEASE_ACTION_TOOLBAR);
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            actions.onReleaseButton();
        }
    }

    /**
     * Reports combo box selection changes to the toolbar actions and then refreshes the buttons
     * through the view it was given.
     */
    private static class GripperItemListener implements ItemListener {
        private final JComboBox gripperComboBox;
        private final ToolbarActions toolbarActions;
        private final ToolbarView view;

        public GripperItemListener(final JComboBox gripperComboBox, final ToolbarActions toolbarActions,
                final ToolbarView view) {
            this.gripperComboBox = gripperComboBox;
            this.toolbarActions = toolbarActions;
            this.view = view;
        }

        @Override
        public void itemStateChanged(final ItemEvent event) {
            // Deselection events are ignored, so each change in selection is handled once.
            if (event.getStateChange() == ItemEvent.SELECTED) {
                final Object selectedItem = gripperComboBox.getSelectedItem();
                // An item that is not a SelectableGripper is reported as a null selection.
                SelectableGripper selectedGripper =
                        selectedItem instanceof SelectableGripper ? (SelectableGripper)selectedItem : null;
                toolbarActions.onGripperSelected(selectedGripper);
                view.initializeButtons();
            }
        }
    }

    /**
     * Copies each grip payload edit into the shared context before re-evaluating the buttons,
     * since initializeButtons reads the payload from the context.
     */
    private class GripListener implements ModifyListener {
        @Override
        public void onModified(DomainComponent domainComponent) {
            gripperContext.setGripPayload(domainComponent);
            initializeButtons();
        }
    }

    /**
     * Same as GripListener but for the release payload.
     */
    private class ReleaseListener implements ModifyListener {
        @Override
        public void onModified(DomainComponent domainComponent) {
            gripperContext.setReleasePayload(domainComponent);
            initializeButtons();
        }
    }

}
