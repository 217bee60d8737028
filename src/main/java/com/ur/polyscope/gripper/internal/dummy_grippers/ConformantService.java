/*
 * Registers this program node as a gripper driver with a multi-gripper capability, and hands that
 * capability to every node it creates. The list provider is called per locale and builds the same
 * three grippers with locale-dependent display names. createNode passes the capability stored by
 * configureContribution, so a node created before that call would receive null. The view carries
 * no state shared with the service.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListBuilder;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

public class ConformantService implements SwingProgramNodeService<ConformantContribution, ConformantView> {

  /**
   * Set in configureContribution and shared by reference with every contribution built in
   * createNode.
   */
  private MultiGripperCapability multiGripperCapability;

  @Override
  public String getId() {
    return "ConformantNode";
  }

  @Override
  public void configureContribution(ContributionConfiguration contributionConfiguration) {
    // Registers ConformantContribution as the gripper contribution; the returned configuration is
    // where gripper capabilities are then added.
    GripperRegistrationConfiguration registrationConfiguration = ((GripperRegistrationManager) contributionConfiguration.getDeviceRegistrationManager(GripperRegistrationManager.class)).registerAsGripper(ConformantContribution.class);
    // The provider is handed over rather than a fixed list, so gripper names can be rebuilt for
    // each locale that asks.
    multiGripperCapability = registrationConfiguration.getGripperCapabilities().registerMultiGripperCapability(createGripperListProvider());
  }

  private GripperListProvider createGripperListProvider() {
    return new GripperListProvider() {
      @Override
      public GripperList getGripperList(GripperListBuilder gripperListBuilder, Locale locale) {
        // Branches on the requested locale, so the names follow the caller's language.
        if(locale.equals(Locale.ENGLISH)) {
          // Locale.equals also compares country and variant, so only the bare "en" locale matches
          // here; en_US or en_GB take the else branch.
          gripperListBuilder.createGripper("id1", "name1", true);
          gripperListBuilder.createGripper("id2", "name2", true);
          gripperListBuilder.createGripper("id3", "name3", false);
        } else {
          // The ids match the English branch, so a gripper keeps its identity across locales and
          // only its shown name changes.
          gripperListBuilder.createGripper("id1", "?name 1?", true);
          gripperListBuilder.createGripper("id2", "?name 2?", true);
          gripperListBuilder.createGripper("id3", "?name 3?", false);
        }
        // Builds the list from the grippers just added to this builder.
        return gripperListBuilder.buildList();
      }
    };
  }

  @Override
  public String getTitle(Locale locale) {
    return "ConformantNode";
  }

  @Override
  public ConformantView createView(ViewAPIProvider viewAPIProvider) {
    return new ConformantView();
  }

  @Override
  public ConformantContribution createNode(ProgramAPIProvider programAPIProvider, ConformantView conformantView, DataModel dataModel, CreationContext creationContext) {
    // Each node gets the same capability object.
    return new ConformantContribution(programAPIProvider, dataModel, multiGripperCapability);
  }
}
