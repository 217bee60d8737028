/*
 * Builds and fills the Swing view of a gripper program node. init must run before buildUI, because
 * buildUI reads the title, context, actions and backend state that init stores. buildUI sizes a
 * root panel to the framework area and prepares an error panel and a card-layout main panel. The
 * main panel holds a no-grippers message card and a form card that the child panels build on one
 * shared FormBuilder. initialize later puts either the error panel or the main panel into the
 * root. On the main-panel path it then passes the data model's operation and the selected gripper
 * to every child panel.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.common.widgets.NoGrippersMessagePanel;
import com.ur.polyscope.gripper.internal.gripper.operations.SelectOperationsPanel;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.gripper.internal.gripper.params.view.ParametersDefinedPanel;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.FooterPanel;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.installation.urcap.proxy.Defined;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.contributions.SwingProgramNodeViewHasLogo;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.urcap.api.contribution.ContributionProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class ProgramNodeView implements SwingProgramNodeViewHasLogo<ProxyProgramNodeContribution> {

    public static final int LOGO_WIDTH = 200;
    public static final int LOGO_HEIGHT = 60;
    /**
     * Card names used both when adding the cards in buildUI and when showing one in
     * initializeMainPanel, so the two uses must stay identical.
     */
    public static final String NO_GRIPPERS = "NO-GRIPPERS";
    public static final String GRIPPERS = "GRIPPERS";
    private Icon imageIcon;
    private String gripperTitle;

    private final ViewContext viewContext;
    private GripperContext gripperContext;
    private ProgramActions actions;
    /**
     * Only handed on to the feedback panel in buildUI.
     */
    private Defined backendDefined;
    private final MultiGripperSelectionPanel multiGripperSelectionPanel;
    private final ParametersDefinedPanel paramsPanel;
    private final SelectOperationsPanel operationsPanel;
    private final TestParametersPanel testParametersPanel;
    private final FooterPanel feedbackPanel;

    private JPanel rootPanel;
    private JPanel mainPanel;
    private URCapErrorPanel errorPanel;

    @Inject
    public ProgramNodeView(MultiGripperSelectionPanel multiGripperSelectionPanel, ParametersDefinedPanel paramsPanel,
                           SelectOperationsPanel operationsPanel, TestParametersPanel testParametersPanel,
                           FooterPanel feedbackPanel, ViewContext viewContext) {
        this.multiGripperSelectionPanel = multiGripperSelectionPanel;
        this.paramsPanel = paramsPanel;
        this.operationsPanel = operationsPanel;
        this.testParametersPanel = testParametersPanel;
        this.feedbackPanel = feedbackPanel;
        this.viewContext = viewContext;
    }

    /**
     * Must be called before buildUI; otherwise actions is still null and buildUI fails at
     * setContributionProvider with a NullPointerException.
     */
    public void init(String gripperTitle, Icon icon, Defined backendDefined, GripperContext gripperContext, ProgramActions actions) {
        this.gripperTitle = gripperTitle;
        this.imageIcon = icon;
        this.backendDefined = backendDefined;
        this.gripperContext = gripperContext;
        this.actions = actions;
    }

    @Override
    public void buildUI(JPanel root, final ContributionProvider<ProxyProgramNodeContribution> contributionProvider) {

        // Set the BorderLayout for urcaps root panel
        root.setLayout(new BorderLayout());

        // Add a main panel to the root panel provided by the urcap framework
        // so we fill the whole area:
        Dimension size = root.getSize();
        // The size is read once from the framework's root. Min, max, preferred and current size
        // are all pinned to it, so the view does not grow or shrink with its content.
        rootPanel = new JPanel();
        rootPanel.setBorder(BorderFactory.createEmptyBorder());
        rootPanel.setLayout(new BorderLayout());
        rootPanel.setMinimumSize(size);
        rootPanel.setMaximumSize(size);
        rootPanel.setPreferredSize(size);
        rootPanel.setSize(size);
        root.add(rootPanel);

        // Created and sized here but added to the root only by initializeErrorPanel, when the
        // context reports an initialization exception.
        errorPanel = GripperContext.createErrorPanel();
        errorPanel.setMinimumSize(size);
        errorPanel.setMaximumSize(size);
        errorPanel.setPreferredSize(size);
        errorPanel.setSize(size);

        mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder());
        mainPanel.setMinimumSize(size);
        mainPanel.setMaximumSize(size);
        mainPanel.setPreferredSize(size);
        mainPanel.setSize(size);

        // Child panels get a provider that resolves the current program node
        // contribution each time it is asked.
        actions.setContributionProvider(contributionProvider);
        // The node is looked up on every get() call rather than once, so child panels always act on
        // the node the provider currently returns.
        final Provider<GripperProgramNode> provider = new Provider<GripperProgramNode>() {
            @Override
            public GripperProgramNode get() {
                return contributionProvider.get();
            }
        };

        // build child panels
        CardLayout cardLayout = new CardLayout();
        mainPanel.setLayout(cardLayout);
        mainPanel.add(new NoGrippersMessagePanel(viewContext.getTextResource(TextResource.class),
                gripperTitle), NO_GRIPPERS);
        // One builder is shared so every child panel adds to the same form, which becomes the
        // GRIPPERS card. operationsPanel is built before testParametersPanel, which receives it as
        // an argument.
        FormBuilder builder = viewContext.createFormBuilder();
        multiGripperSelectionPanel.buildUI(actions, gripperContext, builder);
        operationsPanel.buildUI(provider, builder);
        paramsPanel.buildUI(provider, actions, gripperContext, builder);
        testParametersPanel.buildUI(provider, actions, gripperContext, operationsPanel, builder);
        feedbackPanel.buildUI(provider, gripperTitle, backendDefined, builder);
        mainPanel.add(builder.getRow(), GRIPPERS);
    }

    /**
     * Relies on buildUI having created rootPanel, mainPanel and errorPanel; calling it earlier
     * dereferences null fields.
     */
    public void initialize(GripperDataModel dataModel, ParamsDefinition paramsDefinition, GripperParam selectedGripper) {
        if (gripperContext.hasInitializationException()) {
            initializeErrorPanel();
        } else {
            initializeMainPanel(dataModel, paramsDefinition, selectedGripper);
        }
    }

    private void initializeErrorPanel() {
        // removeAll clears the root first, so repeated initialize calls swap the shown panel
        // instead of stacking both.
        rootPanel.removeAll();
        rootPanel.add(errorPanel);
        errorPanel.setStackTrace(gripperContext.getInitializationExceptionStackTrace());
        errorPanel.setMetadataFromClass(gripperContext.getContributionClass());
    }

    private void initializeMainPanel(GripperDataModel dataModel, ParamsDefinition paramsDefinition, GripperParam selectedGripper) {
        rootPanel.removeAll();
        rootPanel.add(mainPanel);

        Operation operation = dataModel.getOperation();
        // A single-gripper context always counts as having a gripper. For example, a multi-gripper
        // context with an empty enabled list gives false and shows the NO_GRIPPERS card, while one
        // enabled gripper gives true.
        boolean hasGripper = !gripperContext.isMultiGripper() || !gripperContext.getGrippersEnabled().isEmpty();
        CardLayout cardLayout = (CardLayout) mainPanel.getLayout();
        cardLayout.show(mainPanel, hasGripper ? GRIPPERS : NO_GRIPPERS);
        // Child panels are refreshed even when the no-grippers card is shown, so their state is
        // already current if the GRIPPERS card is shown on a later call.
        multiGripperSelectionPanel.initialize(selectedGripper);
        operationsPanel.initialize(operation);
        paramsPanel.initialize(operation, dataModel, paramsDefinition);
        testParametersPanel.initialize(operation, selectedGripper);
        feedbackPanel.initialize(operation);
    }

    @Override
    public Icon getLogo() {
        // Returns the icon passed to init, which is null until init has run.
        return imageIcon;
    }

    @Override
    public Icon getIcon() {
        // The defined and undefined node icons come from fixed image resources and do not depend
        // on init.
        return ImageResource.gripperNodeDefined();
    }

    @Override
    public Icon getUndefinedIcon() {
        return ImageResource.gripperNodeUndefined();
    }

}
