package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import javax.swing.JPanel;

/**
 * Contract for a panel that follows one outcome node between enter and exit.
 */
public interface GripperActionPanel {
  void enter(Object node);
  void exit();

  JPanel getActionPanel();
}
