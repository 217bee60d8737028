/*
 * Implements Style for the G5 layout: separators in the between-card colour, one extra parameter
 * row, a G5 toggle wrapped around a new on/off switch, a footer with a separator above the warning
 * and toggle, and an outcome tree icon chosen by whether the outcome is defined. ServiceBinderImpl
 * binds it only when the generation is G5.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.program.ui.GripReleaseDetectionToggle;
import com.ur.polyscope.gripper.internal.gripper.program.ui.GripReleaseDetectionToggleG5;
import com.ur.polyscope.gripper.internal.gripper.program.ui.Style;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Styles that should appear in V5
 */
public class V5Style implements Style {

    @Override
    public void addSeparator(final WidgetFactory widgetFactory, final FormBuilder targetPanel, final FormBuilder.PanelConstraints width) {
        // The separator takes whatever width constraint the caller passes, so the same method can
        // draw full-width or partial separators.
        targetPanel.component(widgetFactory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR),
                new FormBuilder.PanelConstraints[]{width});
    }

    @Override
    public int getExtraParameterRows() {
        // One extra row, against zero in V3Style.
        return 1;
    }

    @Override
    public GripReleaseDetectionToggle createGripReleaseDetectionToggle(final WidgetFactory widgetFactory, final TextResource resource, final Action showAction) {
        // A fresh OnOffSwitch is created on every call, so each toggle owns its own switch.
        final OnOffSwitch onOffSwitch = new OnOffSwitch();
        return new GripReleaseDetectionToggleG5(resource, showAction, onOffSwitch);
    }

    @Override
    public void createFooter(FormBuilder fb, WidgetFactory wf, JComponent warning,
            JComponent gripReleaseDetection) {
        // Empty row
        fb.end();

        // Separator above the footer elements
        fb.component(wf.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR),
                new FormBuilder.PanelConstraints[]{FormBuilder.PanelConstraints.SPAN_COLUMNS})
                .end();

        // Unlike V3Style, warning and toggle both span 4 columns, the warning over 3 rows and the
        // toggle over 2, and the toggle is added through buttonRow rather than a BUTTON_ROW
        // constraint; end(3) then finishes the row.
        fb.component(warning, new FormBuilder.PanelConstraints[]{FormBuilder.PanelConstraints.SPAN_4_COLUMNS,
                FormBuilder.PanelConstraints.SPAN_3_ROWS})
                .buttonRow(gripReleaseDetection, new FormBuilder.PanelConstraints[]{FormBuilder.PanelConstraints.SPAN_4_COLUMNS,
                FormBuilder.PanelConstraints.SPAN_2_ROWS})
                .end(3);
    }

    @Override
    public Icon getOutcomeTreeIcon(final boolean isDefined) {
        // True gives the defined-outcome icon and false the undefined one; neither branch returns
        // null, unlike V3Style.
        if (isDefined) {
            return ImageResource.outcomeIcon();
        }
        return ImageResource.outcomeIconUndefined();
    }
}
