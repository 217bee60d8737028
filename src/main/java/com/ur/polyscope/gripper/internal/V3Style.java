/*
 * Implements Style for the G3 layout: no separators, no extra parameter rows, a G3 grip/release
 * detection toggle, a footer placing the warning beside the toggle, and no outcome tree icon.
 * ServiceBinderImpl binds it for every generation other than G5.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.program.ui.GripReleaseDetectionToggle;
import com.ur.polyscope.gripper.internal.gripper.program.ui.GripReleaseDetectionToggleG3;
import com.ur.polyscope.gripper.internal.gripper.program.ui.Style;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.WidgetFactory;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Styles that should appear in V3
 */
public class V3Style implements Style {

    /**
     * Deliberately draws nothing, so separator requests made through Style have no visible effect
     * on G3, whereas V5Style draws one.
     */
    @Override
    public void addSeparator(WidgetFactory widgetFactory, FormBuilder targetPanel,
            FormBuilder.PanelConstraints width) {
        // No Separator in V3
    }

    @Override
    public GripReleaseDetectionToggle createGripReleaseDetectionToggle(final WidgetFactory widgetFactory,
            final TextResource resource, final Action showAction) {
        // Built from the text resource and show action only; unlike V5Style, no switch component
        // is created here.
        return new GripReleaseDetectionToggleG3(resource, showAction);
    }

    @Override
    public int getExtraParameterRows() {
        // Reports no additional parameter rows, where V5Style reports one.
        return 0;
    }

    @Override
    public void createFooter(FormBuilder fb, WidgetFactory wf, JComponent warning,
            JComponent gripReleaseDetection) {
        // Empty row
        fb.end();

        // The warning spans 5 columns by 2 rows and the toggle 3 columns by 3 rows, indented and
        // placed as a button row; end(3) then finishes the row.
        fb.component(warning, new FormBuilder.PanelConstraints[]{FormBuilder.PanelConstraints.SPAN_5_COLUMNS,
                FormBuilder.PanelConstraints.SPAN_2_ROWS})
                .component(gripReleaseDetection, new FormBuilder.PanelConstraints[]{FormBuilder.PanelConstraints.SPAN_3_ROWS,
                FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_3_COLUMNS,
                FormBuilder.PanelConstraints.BUTTON_ROW})
                .end(3);
    }

    @Override
    public Icon getOutcomeTreeIcon(final boolean isDefined) {
        // Returns null for both defined and undefined outcomes, so callers of this Style must
        // accept a null Icon.
        return null;
    }
}
