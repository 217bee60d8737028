/*
 * Interface of the gripper program node as the gripper actions and view use it. It exposes
 * operation and payload state, feedback detection switches, the program tree root with its
 * modification veto, placeholder and undo-redo services, and multi-gripper selection.
 * ToggleFeedbackDetectionAction uses the root, the veto, the placeholder service and the feedback
 * setter, and TestParametersPanel reads the payload component.
 */
package com.ur.polyscope.gripper.internal.gripper.program.actions;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public interface GripperProgramNode {

    void setOperation(Operation operation);

    Operation getOperation();

    DomainComponent getPayloadDomainComponent();

    void setPayloadDomainComponent(DomainComponent payloadDomainComponent);
    
    boolean isFeedbackDetectionSupported(Operation operation);

    boolean isFeedbackDetectionEnabled();
    
    void setFeedbackDetectionEnabled(boolean feedbackDetectionEnabled);

    TreeNode getRootTreeNode();

    TreeModificationVeto getTreeModificationVeto();

    PlaceholderOperationService getPlaceholderOperationService();

    UndoRedoManager getUndoRedoManager();

    void initializeView();

    boolean isMultiGripper();

    boolean isMultiGripperSelectionPossible();

    SelectableGripper getSelectedGripper();

}
