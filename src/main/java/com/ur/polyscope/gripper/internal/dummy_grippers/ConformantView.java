/*
 * Shows a single "Show config" button in the node's Swing panel. buildUI keeps the contribution
 * provider, and each click asks it for the current contribution and calls buttonShowConfigPressed
 * on that.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ConformantView implements SwingProgramNodeView<ConformantContribution> {

  private ContributionProvider<ConformantContribution> contributionProvider;

  @Override
  public void buildUI(JPanel jPanel, ContributionProvider<ConformantContribution> contributionProvider) {
    // Kept for the click handler, which runs after buildUI has returned.
    this.contributionProvider = contributionProvider;

    jPanel.add(createShowConfigButton());
  }


  private Component createShowConfigButton() {
    JButton button = new JButton();
    button.setText("Show config");
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Looked up on each click rather than cached, so the press reaches whichever contribution
        // the provider returns at that moment.
        ConformantContribution contribution = contributionProvider.get();
        contribution.buttonShowConfigPressed();
      }
    });
    return button;
  }
}
