/*
 * Builds the footer of a gripper program node view, made of a warning label and a grip/release
 * detection toggle, then refreshes both from the current program node. buildUI must run before
 * initialize, because initialize reads the provider, backend service, label and toggle that
 * buildUI stores. initialize pushes the node's toggle state, the supported detections and the
 * operation into the toggle before calling update, and then decides whether the warning label is
 * shown. The label is updated even when the toggle update throws IllegalStateException.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.installation.urcap.proxy.Defined;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.util.swing.HTML;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class FooterPanel {
    /**
     * Given to the warning label as its Swing component name in createWarningLabel.
     */
    public static final String WARNING_NAME = "undefinedWarning";
    private static final Logger LOG = LogFactory.createLogger(FooterPanel.class);
    private final Style style;
    private final WidgetFactory widgetFactory;
    private final TextResource textResource;
    /**
     * This field and the ones below stay null until buildUI assigns them.
     */
    private Provider<GripperProgramNode> contributionProvider;
    private Defined backendService;
    private GripReleaseDetectionToggle gripReleaseDetectionToggle;
    private JLabel warningLabel;
    private String undefinedWarningText;
    private String multiGripperWarningText;

    @Inject
    public FooterPanel(Style style, ViewContext viewContext) {
        this.style = style;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.widgetFactory = viewContext.createWidgetFactory();
    }

    public void buildUI(Provider<GripperProgramNode> contributionProvider, String gripperTitle, Defined backendService, FormBuilder builder) {
        this.contributionProvider = contributionProvider;
        // Both warning texts are built once with the gripper title, so initialize only has to pick
        // one of them.
        undefinedWarningText = HTML.html(textResource.undefinedWarning(gripperTitle));
        multiGripperWarningText = HTML.html(textResource.multiGripperWarning(gripperTitle));
        this.backendService = backendService;
        // contributionProvider is already assigned above, which matters because the toggle's
        // action captures it when it is created on the next line.
        warningLabel = createWarningLabel(widgetFactory);
        gripReleaseDetectionToggle = createGripReleaseDetectionToggleSection(textResource, widgetFactory);
        style.createFooter(builder, widgetFactory, warningLabel, gripReleaseDetectionToggle.getComponent());
    }

    private JLabel createWarningLabel(WidgetFactory widgetFactory) {
        JLabel result = widgetFactory.createLabel("");
        result.setIcon(ImageResource.warning());
        result.setVerticalTextPosition(SwingConstants.TOP);
        result.setVerticalAlignment(SwingConstants.TOP);
        result.setName(WARNING_NAME);
        return result;
    }

    private GripReleaseDetectionToggle createGripReleaseDetectionToggleSection(TextResource textResource, WidgetFactory widgetFactory) {
        // The action holds the provider rather than a node, so each click acts on whatever node
        // provider.get() returns at that moment.
        UIToggleFeedbackDetectionAction action = new UIToggleFeedbackDetectionAction(contributionProvider);
        return style.createGripReleaseDetectionToggle(widgetFactory, textResource, action);
    }

    public void initialize(Operation operation) {
        GripperProgramNode contribution = contributionProvider.get();
        try {
            // The toggle state, the support flags and the operation must all be set before update,
            // because update reads every one of them.
            gripReleaseDetectionToggle.setToggled(contribution.isFeedbackDetectionEnabled());
            gripReleaseDetectionToggle.setSupportGripReleaseDetection(contribution.isFeedbackDetectionSupported(Operation.GRIP), contribution.isFeedbackDetectionSupported(Operation.RELEASE));
            gripReleaseDetectionToggle.setOperation(operation);
            gripReleaseDetectionToggle.update();
        } catch (IllegalStateException ise) {
            LOG.debug("When generating the TimeoutNode, the child being added throws an exception (but still works)", ise);
        }
        // The multi-gripper warning applies only to a multi-gripper with no selection possible and
        // no gripper selected.
        boolean showMultiGripperWarning = contribution.isMultiGripper()
                && !contribution.isMultiGripperSelectionPossible()
                && contribution.getSelectedGripper() == null;
        boolean showUndefinedWarning = !backendService.isDefined();
        // Example: with the backend undefined and no multi-gripper warning, the label is shown
        // with the undefined text; when both apply, the multi-gripper text wins. The text is set
        // even when the label is hidden.
        warningLabel.setVisible(showUndefinedWarning || showMultiGripperWarning);
        warningLabel.setText(showMultiGripperWarning ? multiGripperWarningText : undefinedWarningText);
    }
}
