/*
 * Registers a program node with PolyScope's Swing program node API. It gives the node an id and a
 * title, allows child nodes under it, and builds a DummyView and a DummyContribution tied to that
 * view and the node's data model. createNode takes the view as an argument, so the view must exist
 * before the node is created.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

public class DummyService implements SwingProgramNodeService<DummyContribution, DummyView> {

    @Override
    public String getId() {
        return "DummyURCapNode";
    }

    @Override
    public void configureContribution(ContributionConfiguration contributionConfiguration) {
        // Lets other program nodes be nested under this node in the program tree.
        contributionConfiguration.setChildrenAllowed(true);
    }

    @Override
    public String getTitle(Locale locale) {
        // The locale is ignored, so the title is the same in every language.
        return "DummyURCapNode";
    }


    @Override
    public DummyView createView(ViewAPIProvider apiProvider) {
        return new DummyView();
    }

    @Override
    public DummyContribution createNode(ProgramAPIProvider apiProvider, DummyView view, DataModel model, CreationContext context) {
        return new DummyContribution(apiProvider, view, model);
    }


}
