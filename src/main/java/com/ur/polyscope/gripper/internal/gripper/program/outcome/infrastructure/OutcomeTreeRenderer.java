/*
 * Builds the program-tree label and icon for outcome nodes. The label combines the parent's
 * operation name (grip, release or undefined) with the node kind, and timeout nodes also show
 * their timeout in seconds. The icon depends only on whether the node is defined. Each getText
 * call compares the new label with the last one cached for that node. When they differ, it
 * schedules a reload of that node in the tree model and caches the new text.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.Style;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.valueobjects.Time;
import com.ur.swing.SwingUtil;

import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.swing.Icon;

/**
 * Renders outcome nodes in robot program tree.
 */
public class OutcomeTreeRenderer implements ProgramTreeNodeRenderer {
  private final TextResource text;
  private final Style style;
  /**
   * Weak keys let a node that is no longer referenced elsewhere drop out of the cache.
   */
  private final Map<AbstractProgramNode, String> cacheOfTextPerNode = new WeakHashMap<AbstractProgramNode, String>();

  @Inject
  public OutcomeTreeRenderer(TextResource text, Style style) {
    this.text = text;
    this.style = style;
  }

  public boolean isSupported(AbstractProgramNode node) {
    return node instanceof OutcomeNode;
  }

  public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
    return style.getOutcomeTreeIcon(isNodeDefined);
  }

  public String getText(AbstractProgramNode node, boolean isNodeDefined) {
    // The cast relies on isSupported having accepted the node.
    OutcomeNode outcomeNode = (OutcomeNode)node;
    OutcomeParent parentNode = outcomeNode.getParentGripNode();
    String operationName = getOperationName(parentNode);

    String text = getTreeNodeText(node, operationName);

    // Runs on every render, so a changed parent operation or timeout is picked up on the next
    // paint.
    reloadTreeNode(node, text);

    return text;
  }

  private String getTreeNodeText(AbstractProgramNode node, String operationName) {
    String text;

    if(node instanceof TimeoutNode) {
      text = getTimeoutText((TimeoutNode)node, operationName);
    } else if (node instanceof SuccessNode) {
      text = getSuccessNodeText(operationName);
    } else {
      // OutcomeNode types other than timeout and success are rejected here.
      throw new IllegalArgumentException("Unsupported program node:" + node.getClass());
    }

    return text;
  }

  private void reloadTreeNode(AbstractProgramNode node, String text) {
    // A node seen for the first time has no cached entry, so its first label triggers a reload.
    String prevText = cacheOfTextPerNode.get(node);

    if (!EqualsUtil.equals(text, prevText)) {
      reloadTreeNode(node);
      cacheOfTextPerNode.put(node, text);
    }
  }

  private String getOperationName(OutcomeParent parentNode) {
    String ope;

    // An outcome with no parent grip node is labelled with the undefined text.
    if(parentNode == null) {
      return text.undefined();
    }

    switch(parentNode.getOperation()) {
      case RELEASE: ope = text.release(); break;
      case GRIP: ope = text.grip(); break;
      default: ope = text.undefined(); break;
    }

    return ope;
  }

  private String getTimeoutText(TimeoutNode node, String ope) {
    // The timeout is converted to seconds, so 1500 ms is passed as 1.5.
    double timeout = node.getTimeout().getIn(Time.Unit.SECONDS);
    return text.onTimeout(ope, timeout);
  }

  private String getSuccessNodeText(String ope) {
    return text.onDetected(ope);
  }


  /**
   * The reload is queued for later on the event thread, not done inside the render call that asked
   * for the text.
   */
  private void reloadTreeNode(final AbstractProgramNode node) {
    SwingUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        node.getProgramTreeModel().reload(node);
      }
    });
  }
}
