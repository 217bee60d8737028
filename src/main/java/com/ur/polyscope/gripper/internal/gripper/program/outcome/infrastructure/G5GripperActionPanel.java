/*
 * Does the same job as the button panel, using an OnOffSwitch instead. The switch's selected state
 * is the only record of whether the outcome's actions are enabled. enter stores a success or
 * timeout node and schedules the switch to match whether that node has children. A click passes
 * the switch's current selection to an EnableDisableOutcomeAction, which runs through the parent
 * grip node's undo/redo manager, and then refreshes the label. Clicks while no node is stored,
 * such as after exit, are ignored.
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
import com.ur.swing.OnOffSwitch;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class G5GripperActionPanel extends JPanel implements GripperActionPanel {
  private static final String ON_OFF_SWITCH_NAME = "actionSwitch.ActionPanel";

  private final String removeActionText;
  private final String addActionText;

  private final OnOffSwitch onOffSwitch;
  private OutcomeNode node;

  @Inject
  public G5GripperActionPanel(TextResource textResource,
                              final PlaceholderOperationService placeholderOperationService,
                              final EditProgramService editProgramService) {
    removeActionText = textResource.removeAction();
    addActionText = textResource.addAction();

    setLayout(new FlowLayout(FlowLayout.RIGHT));
    // Padding in pixels: 5 top, 10 left, 33 bottom, 10 right.
    setBorder(new EmptyBorder(5, 10, 33, 10));
    onOffSwitch = new OnOffSwitch();
    onOffSwitch.setName(ON_OFF_SWITCH_NAME);
    onOffSwitch.setText(textResource.addAction());
    onOffSwitch.setHorizontalTextPosition(SwingConstants.LEFT);
    onOffSwitch.setHorizontalAlignment(SwingConstants.RIGHT);
    // Keeps the switch from taking keyboard focus.
    onOffSwitch.setFocusable(false);
    // Starts unselected to match the add text set above.
    onOffSwitch.setSelected(false);
    onOffSwitch.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Guards clicks that arrive before enter or after exit.
        if (node == null) return;

        OutcomeParent parent = node.getParentGripNode();
        if(parent == null) return;
        // The undo/redo manager is only available from a ProxyProgramNodeContribution parent;
        // other parents make the click do nothing.
        if (!(parent instanceof ProxyProgramNodeContribution)) return;

        UndoRedoManager undoRedoManager = ((ProxyProgramNodeContribution) parent).getUndoRedoManager();
        UndoRedoAction undoRedoAction = new UndoRedoAction(undoRedoManager);

        // The current selection becomes the enabled flag for the action, so selected means the
        // outcome's actions are added.
        boolean selected = onOffSwitch.isSelected();
        EnableDisableOutcomeAction action = new EnableDisableOutcomeAction(placeholderOperationService, editProgramService, node, selected);
        undoRedoAction.append(action);
        undoRedoAction.execute();
        // Relabels from the selection, so the label follows the switch even when the action is
        // undone later through the manager.
        setText();
      }
    });
    add(onOffSwitch);
  }

  /**
   * Selected shows the remove text and unselected shows the add text.
   */
  void setText() {
    onOffSwitch.setText(onOffSwitch.isSelected() ? removeActionText : addActionText);
  }

  /**
   * Selection and label are applied in a later task on the Swing event thread, not during this
   * call, so they change after the current event finishes.
   */
  void setToggled(final boolean allowed) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        onOffSwitch.setSelected(allowed);
        setText();
      }
    });
  }

  @Override
  public void enter(Object node) {
    if(node instanceof SuccessNode) {
      this.node = ((SuccessNode) node);
    } else if(node instanceof TimeoutNode) {
      this.node = ((TimeoutNode) node);
    }
    // For example, a node with 2 children selects the switch and shows the remove text; one with 0
    // children clears it.
    setToggled(hasNodeChildren());
  }

  /**
   * Dereferences the stored node, so it needs a node set by enter.
   */
  boolean hasNodeChildren() {
    if(node.getChildCount() > 0) {
      return true;
    }
    return false;
  }

  @Override
  public void exit() {
    node = null;
  }

  @Override
  public JPanel getActionPanel() {
    return this;
  }
}
