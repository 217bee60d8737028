/*
 * Builds the node's Swing panel with two buttons, one to insert multi-grippers and one to
 * configure them, and passes each click to the contribution. buildUI stores the contribution
 * provider that the button listeners read later, so buildUI must run before any click is handled.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DummyView implements SwingProgramNodeView<DummyContribution> {

    /**
     * Stays null until buildUI runs, and is read by both listeners each time a button is clicked.
     */
    private ContributionProvider<DummyContribution> contributionProvider;

    @Override
    public void buildUI(JPanel panel, ContributionProvider<DummyContribution> contributionProvider) {
        this.contributionProvider = contributionProvider;

        panel.add(createAddButton());

        panel.add(createConfigButton());
    }

    private Component createAddButton() {
        JButton button = new JButton();
        button.setText("Insert Multi-Grippers");
        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The contribution is fetched from the provider at click time rather than stored,
                // so the call goes to whatever contribution the provider returns when the button
                // is pressed.
                contributionProvider.get().buttonAddPressed();
            }
        });
        return button;
    }

    private Component createConfigButton(){
        JButton button = new JButton();
        button.setText("Configure Multi-Grippers");
        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                contributionProvider.get().buttonConfigurePressed();
            }
        });
        return button;
    }


}
