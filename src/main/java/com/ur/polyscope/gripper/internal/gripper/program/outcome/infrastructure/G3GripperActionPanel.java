/*
 * Shows one right-aligned button that adds or removes the actions under a success or timeout
 * outcome node. Each change goes through the undo/redo manager of the node's parent grip node.
 * enter stores the node and sets the toggle from whether the node already has children. A click
 * flips that state, runs an EnableDisableOutcomeAction wrapped in an UndoRedoAction, and relabels
 * the button. The click handler reads the node stored by enter, so enter must come before any
 * click; exit clears it.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.common.actions.UndoRedoAction;
import com.ur.polyscope.gripper.internal.gripper.program.ProxyProgramNodeContribution;
import com.ur.polyscope.gripper.internal.gripper.program.actions.EnableDisableOutcomeAction;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JPanel;

public class G3GripperActionPanel extends JPanel implements GripperActionPanel {
  private static final String ACTION_BUTTON_NAME = "actionButton.ActionPanel";

  private final String removeActionText;
  private final String addActionText;

  private OutcomeNode node;
  private final JButton actionButton;
  /**
   * Current enabled state of the outcome: true shows the remove text, false the add text.
   */
  private boolean allowed = false;

  @Inject
  public G3GripperActionPanel(TextResource textResource,
                              final PlaceholderOperationService placeholderOperationService,
                              final EditProgramService editProgramService) {

    removeActionText = textResource.removeAction();
    addActionText = textResource.addAction();

    setLayout(new FlowLayout(FlowLayout.RIGHT));
    actionButton = new JButton(textResource.addAction());
    actionButton.setName(ACTION_BUTTON_NAME);
    actionButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionEvent) {
        // The state is flipped first, and this new value is the one the action applies to the
        // node.
        allowed = !allowed;

        OutcomeParent parent = node.getParentGripNode();
        if(parent == null) return;
        // The undo/redo manager is only reachable through a ProxyProgramNodeContribution parent,
        // so any other parent leaves the program unchanged.
        if(!(parent instanceof ProxyProgramNodeContribution)) return;

        UndoRedoManager undoRedoManager = ((ProxyProgramNodeContribution) parent).getUndoRedoManager();
        UndoRedoAction undoRedoAction = new UndoRedoAction(undoRedoManager);

        EnableDisableOutcomeAction action = new EnableDisableOutcomeAction(
                placeholderOperationService,
                editProgramService,
                node,
                allowed
        );
        // Appending the action and then executing it runs the enable or disable change through the
        // parent's undo/redo manager.
        undoRedoAction.append(action);
        undoRedoAction.execute();
        updateText();
      }
    });
    add(actionButton);
  }

  private void updateText() {
    if(allowed) {
      actionButton.setText(removeActionText);
    } else {
      actionButton.setText(addActionText);
    }
  }

  private void setToggled(boolean allowed) {
    this.allowed = allowed;
    updateText();
  }

  /**
   * True only for one or more children; for example, 0 children gives false and the button offers
   * the add text.
   */
  boolean hasNodeChildren() {
    if(node.getChildCount() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Only a SuccessNode or TimeoutNode replaces the stored node; any other object keeps the
   * previous one, and the toggle is still derived from that node's children.
   */
  @Override
  public void enter(Object node) {
    if(node instanceof SuccessNode) {
      this.node = ((SuccessNode) node);
    } else if(node instanceof TimeoutNode) {
      this.node = ((TimeoutNode) node);
    }
    setToggled(hasNodeChildren());
  }

  @Override
  public void exit() {
    // Clearing the node ends the window in which clicks may use it.
    node = null;
  }

  @Override
  public JPanel getActionPanel() {
    return this;
  }
}
