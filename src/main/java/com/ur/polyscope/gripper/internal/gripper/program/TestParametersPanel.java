/*
 * Builds and maintains the test-parameters button of the gripper node view. buildUI must run
 * before initialize. It stores the node provider and gripper context, creates the button around a
 * TestParametersAction and adds it as a row spanning the form's columns. initialize then enables
 * the button only for a defined operation whose gripper selection is valid and whose payload
 * domain component is defined.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.ActiveOperation;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JButton;

public class TestParametersPanel {
    private final TextResource textResource;
    private final ViewContext viewContext;
    /**
     * Set by buildUI, not by the constructor, so it is null until buildUI has run.
     */
    private Provider<GripperProgramNode> provider;
    private GripperContext gripperContext;
    /**
     * Created in buildUI; initialize dereferences it, so calling initialize first throws a
     * NullPointerException.
     */
    private JButton applyParameters;

    @Inject
    public TestParametersPanel(final ViewContext viewContext) {
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.viewContext = viewContext;
    }

    public void buildUI(
            final Provider<GripperProgramNode> provider,
            final ProgramActions actions,
            final GripperContext gripperContext,
            final ActiveOperation activeOperation,
            final FormBuilder formBuilder) {
        this.provider = provider;
        this.gripperContext = gripperContext;
        final WidgetFactory wf = viewContext.createWidgetFactory();
        applyParameters = wf.createButton(new TestParametersAction(textResource, activeOperation, actions));
        formBuilder.buttonRow(applyParameters, FormBuilder.PanelConstraints.SPAN_COLUMNS);
    }

    public void initialize(final Operation operation, final GripperParam gripperParam) {
        // UNDEFINED disables the button without consulting the gripper context or the provider.
        if (operation == Operation.UNDEFINED) {
            this.applyParameters.setEnabled(false);
        } else {
            // The && short-circuits, so the provider is only consulted when the gripper selection
            // is valid. The payload check goes through provider.get() at each call rather than
            // through a node stored at build time.
            this.applyParameters.setEnabled(
                    gripperContext.isValidGripperSelected(gripperParam)
                            && provider.get().getPayloadDomainComponent().isDefined());
        }
    }
}
