/*
 * Tells the program view which card shows a selected success or timeout node and supplies the
 * injected card for each card class. hasView accepts exactly those two node types. getViewClass
 * maps them to SuccessCard or TimeoutCard, and getSupportedPanels pairs each class with its
 * instance.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Resolves UI which should be shown when an outcome node is selected in polyscope program tree.
 */
public class OutcomeResolveView implements ResolveView {
  private final SuccessCard successView;
  private final TimeoutCard timeoutView;

  @Inject
  public OutcomeResolveView(SuccessCard successView, TimeoutCard timeoutView) {
    this.successView = successView;
    this.timeoutView = timeoutView;
  }

  public boolean hasView(AbstractProgramNode node) {
    return (node instanceof SuccessNode || node instanceof TimeoutNode);
  }

  /**
   * Throws IllegalArgumentException for any node hasView rejects, so callers should check hasView
   * first.
   */
  public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
    if(node instanceof SuccessNode) return SuccessCard.class;
    if(node instanceof TimeoutNode) return TimeoutCard.class;

    throw new IllegalArgumentException("Unsupported node type " + node.getClass());
  }

  public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
    // A new two-entry map is built on every call, using an anonymous HashMap subclass with an
    // initializer block.
    return new HashMap<Class<? extends CardPanel>, CardPanel>() {{
      put(SuccessCard.class, successView);
      put(TimeoutCard.class, timeoutView);
    }};
  }
}
