package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo model listing only the enabled grippers from the context. The context is held transient
 * and is not serialized with the model.
 */
public class ToolbarGripperComboBoxModel extends DefaultComboBoxModel {

    private transient GripperContext gripperContext;
    private transient TextResource textResource;

    public ToolbarGripperComboBoxModel(final TextResource textResource, final GripperContext gripperContext) {
        super();
        this.textResource = textResource;
        init(gripperContext);
    }

    private void init(final GripperContext gripperContext) {
        this.gripperContext = gripperContext;
    }

    /**
     * clears current elements (if any) and adds all enabled grippers to the model.
     *
     * @param selectedItem the element to select if it's contained; the empty text is selected when the model has no elements
     */
    public void reloadElements(final Object selectedItem) {
        // Removing all elements clears the selection. When selectedItem is no longer present and
        // the list is not empty, Swing auto-selects the first added element instead.
        removeAllElements();
        addAllElements();
        if (getIndexOf(selectedItem) != -1) {
            setSelectedItem(selectedItem);
        } else if (getSize() == 0) {
            setSelectedItem(textResource.empty());
        }
    }

    private void addAllElements() {
        for (final SelectableGripper gripper : gripperContext.getGrippersEnabled()) {
            addElement(gripper);
        }
    }
}
