/*
 * Card shown when a success outcome node is selected. It has a header, a description and an
 * add-action hint, with the action panel docked along the bottom. All strings are read once in the
 * constructor, and the descriptions are wrapped as HTML for the labels. updateCard picks the grip
 * or release set of strings from the parent grip node's operation. enter and exit forward to the
 * action panel, so its stored node follows this card's.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.util.swing.HTML;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SuccessCard extends CardPanel implements UpdateCard<SuccessNode> {
  public static final String SUCCESS_CARD = "SuccessCard";
  /**
   * Shared with the layout below, which docks this panel's component along the bottom of the card.
   */
  private final GripperActionPanel gripperActionPanel;

  private final JLabel lblHeader;
  private final JLabel lblDescription;
  private final JLabel lblAddActionDescription;
  private final JLabel lblPayloadDescription;

  private final String gripDetectedText;
  private final String gripDetectedDescription;
  private final String gripDetectedAddActionDescription;
  private final String releaseDetected;
  private final String releaseDetectedDescription;
  private final String releaseDetectedAddActionDescription;

  @Inject
  public SuccessCard(ViewContext viewContext, GripperActionPanel gripperActionPanel, URFontFactory fontFactory) {
    this.gripperActionPanel = gripperActionPanel;

    WidgetFactory widgetFactory = viewContext.createWidgetFactory();
    lblHeader = widgetFactory.createLabel("");
    lblDescription = widgetFactory.createLabel("");
    lblAddActionDescription = widgetFactory.createLabel("");
    lblPayloadDescription = widgetFactory.createLabel("");

    TextResource textResource = viewContext.getTextResource(TextResource.class);
    gripDetectedText = textResource.gripDetected();
    // Descriptions are wrapped in HTML so the labels render them as HTML; the header text is kept
    // plain.
    gripDetectedDescription = HTML.html(textResource.gripDetectedDescription());
    gripDetectedAddActionDescription = HTML.html(textResource.gripDetectedAddActionDescription());
    releaseDetected = textResource.releaseDetected();
    releaseDetectedDescription = HTML.html(textResource.releaseDetectedDescription());
    releaseDetectedAddActionDescription = HTML.html(textResource.releaseDetectedAddActionDescription());

    setLayout(new BorderLayout());
    add(createView(viewContext, fontFactory), BorderLayout.CENTER);
    add(gripperActionPanel.getActionPanel(), BorderLayout.SOUTH);
    // The fixed name lets this card be found by name.
    setName(SUCCESS_CARD);
  }

  private JComponent createView(ViewContext viewContext, URFontFactory fontFactory) {
    FormBuilder formBuilder = viewContext.createFormBuilder();
    lblHeader.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
    // Top alignment keeps short text at the top of its two-row cell.
    lblDescription.setVerticalAlignment(SwingConstants.TOP);
    lblAddActionDescription.setVerticalAlignment(SwingConstants.TOP);

    return formBuilder.component(lblHeader, FormBuilder.PanelConstraints.SPAN_5_COLUMNS)
                      .end(2)
                      .component(lblDescription, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
                      .end(2)
                      .component(lblAddActionDescription, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
                      .end()
                      .component(lblPayloadDescription, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
                      .end(2)
                      .end(8)
                      .getPanel();
  }

  @Override
  public void enter(Object node) {
    // The base card enters first, then the action panel gets the same node.
    super.enter(node);
    gripperActionPanel.enter(node);
  }

  @Override
  public Object exit() {
    // The action panel drops its node before the base card exits, and the base card's result is
    // returned.
    gripperActionPanel.exit();
    return super.exit();
  }

  @Override
  public void updateCard(SuccessNode node) {
    OutcomeParent parentNode = node.getParentGripNode();
    // With no parent grip node, the labels keep whatever text they last showed.
    if(parentNode == null) return;
    // Operations other than GRIP and RELEASE leave all three labels unchanged.
    switch(parentNode.getOperation()) {
      case GRIP:
        lblHeader.setText(gripDetectedText);
        lblDescription.setText(gripDetectedDescription);
        lblAddActionDescription.setText(gripDetectedAddActionDescription);
        break;
      case RELEASE:
        lblHeader.setText(releaseDetected);
        lblDescription.setText(releaseDetectedDescription);
        lblAddActionDescription.setText(releaseDetectedAddActionDescription);
        break;
    }
  }
}
