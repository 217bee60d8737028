/*
 * Style-specific construction of view parts. FooterPanel asks an implementation for the detection
 * toggle and then for the footer layout that places the warning label and the toggle component.
 */
package com.ur.polyscope.gripper.internal.gripper.program.ui;

import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.WidgetFactory;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

public interface Style {
    int getExtraParameterRows();

    void addSeparator(WidgetFactory widgetFactory, FormBuilder formBuilder, FormBuilder.PanelConstraints panelConstraints);

    /**
     * The returned toggle is driven by FooterPanel through setOperation,
     * setSupportGripReleaseDetection and update.
     */
    GripReleaseDetectionToggle createGripReleaseDetectionToggle(WidgetFactory widgetFactory, TextResource textResource, Action action);

    /**
     * Receives the warning label and the toggle's component, already built by the caller.
     */
    void createFooter(FormBuilder formBuilder, WidgetFactory widgetFactory, JComponent warningLabel, JComponent toggleButton);

    Icon getOutcomeTreeIcon(boolean success);
}
