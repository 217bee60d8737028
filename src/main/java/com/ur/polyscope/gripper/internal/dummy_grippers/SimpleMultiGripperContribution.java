/*
 * Defines a gripper driver that offers three selectable grippers, A, B and C, along with a width
 * range, grip detection and installation switches that turn each gripper on or off.
 * configureGripper registers the capabilities and gives the multi-gripper capability a list
 * provider. Each time a list is built, that provider fills the shared gripper fields. The
 * listeners added in configureInstallation later read those fields and the stored capability to
 * enable or disable one gripper. The grip, release, preamble and grip-detected hooks write no
 * script; grip and release only log their parameters.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;
import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.BooleanUserInput;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripDetectedParameters;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListBuilder;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.util.logging.Log;

import java.util.Locale;

public class SimpleMultiGripperContribution implements GripperContribution {

    /**
     * Null until GripperListProviderImpl builds a list, and reassigned on every build, so the
     * listeners and the TCP setup use whichever instance was built last.
     */
    SelectableGripper gripperA;
    SelectableGripper gripperB;
    SelectableGripper gripperC;
    /**
     * Kept from configureGripper so the installation listeners can toggle grippers later; the
     * listeners would fail if they fired before it is set.
     */
    MultiGripperCapability multiGripperCapability;


    @Override
    public String getTitle(Locale locale) {
        return "Multi Gripper";
    }

    @Override
    public void configureContribution(ContributionConfiguration configuration) {
    }

    @Override
    public void configureGripper(GripperConfiguration gripperConfiguration, GripperAPIProvider apiProvider) {
        // Registers one shared width range of 0 to 100 millimetres.
        gripperConfiguration.getGripperCapabilities().registerWidthCapability(0, 100, 0, 100, Length.Unit.MM);
        gripperConfiguration.getGripperFeedbackCapabilities().registerGripDetectedCapability(new GripDetectedScriptGenerator());
        // The provider passed here is what creates the SelectableGripper instances that the other
        // methods refer to.
        multiGripperCapability = gripperConfiguration.getGripperCapabilities().registerMultiGripperCapability(new GripperListProviderImpl());
        multiGripperCapability.getRegisteredCapabilities(this.gripperA).getWidthCapability();

    }

    @Override
    public void configureInstallation(CustomUserInputConfiguration customConfiguration, SystemConfiguration systemConfiguration, TCPConfiguration tcpConfiguration, GripperAPIProvider apiProvider) {
        // Runs only when a TCP is already configured: that TCP is removed and a single TCP named
        // MyTCP is set on gripper A instead, offset 100 mm along z with no rotation.
        if(tcpConfiguration.getTCP() != null){
            tcpConfiguration.removeTCP();
            systemConfiguration.getTCPConfiguration(gripperA).setTCP("MyTCP", apiProvider.getPoseFactory().createPose(0,0,100, 0,0,0, Length.Unit.MM, Angle.Unit.RAD));
        }
        // Each of the three checkboxes defaults to true. Its listener passes the new value
        // straight to setEnabled for the matching gripper, so unticking "Has Gripper B" calls
        // setEnabled(gripperB, false).
        BooleanUserInput gripperAEnabled = customConfiguration.registerBooleanInput("hasGripperA", "Has Gripper A", true);
        gripperAEnabled.setValueChangedListener(new ValueChangedListener<Boolean>() {
            @Override
            public void onValueChanged(Boolean aBoolean) {
                multiGripperCapability.setEnabled(gripperA, aBoolean);
            }
        });
        // Fillers separate the checkboxes in the installation layout.
        customConfiguration.addFiller();
        BooleanUserInput gripperBEnabled = customConfiguration.registerBooleanInput("hasGripperB", "Has Gripper B", true);
        gripperBEnabled.setValueChangedListener(new ValueChangedListener<Boolean>() {
            @Override
            public void onValueChanged(Boolean aBoolean) {
                multiGripperCapability.setEnabled(gripperB, aBoolean);
            }
        });
        customConfiguration.addFiller();
        BooleanUserInput gripperCEnabled = customConfiguration.registerBooleanInput("hasGripperC", "Has Gripper C", true);
        gripperCEnabled.setValueChangedListener(new ValueChangedListener<Boolean>() {
            @Override
            public void onValueChanged(Boolean aBoolean) {
                multiGripperCapability.setEnabled(gripperC, aBoolean);
            }
        });
    }

    @Override
    public void generatePreambleScript(ScriptWriter scriptWriter) {}

    @Override
    public void generateGripActionScript(ScriptWriter scriptWriter, GripActionParameters parameters) {
        // Writes nothing to the ScriptWriter, so a grip action produces no robot script and only
        // logs its parameters at error level.
        Log.error("{GRIP: " + parameters + "}");
    }

    @Override
    public void generateReleaseActionScript(ScriptWriter scriptWriter, ReleaseActionParameters parameters) {
        // Same as grip: release writes no script and only logs.
        Log.error("{RELEASE: " + parameters + "}");
    }

    /**
     * Handed to the grip-detected feedback capability; generateScript leaves the writer untouched.
     */
    private class GripDetectedScriptGenerator implements ScriptCodeGenerator<GripDetectedParameters> {
        @Override
        public void generateScript(ScriptWriter scriptWriter, GripDetectedParameters parameters) {
        }
    }

    private class GripperListProviderImpl implements  GripperListProvider {

        @Override
        public GripperList getGripperList(GripperListBuilder gripperListBuilder, Locale locale) {
            // Only an exact match with Locale.ENGLISH takes this branch. A locale with a country,
            // such as en_US, is not equal to it and gets the question-mark names. The IDs are the
            // same in both branches, so only the displayed names change.
            if (locale.equals(Locale.ENGLISH)) {
                gripperA = gripperListBuilder.createGripper("gripperIdA", "Gripper A", true);
                gripperB = gripperListBuilder.createGripper("gripperIdB", "Gripper B", true);
                // Gripper C is created with false where A and B get true.
                gripperC = gripperListBuilder.createGripper("gripperIdC", "Gripper C", false);
            } else {
                gripperA = gripperListBuilder.createGripper("gripperIdA", "?Gripper A?", true);
                gripperB = gripperListBuilder.createGripper("gripperIdB", "?Gripper B?", true);
                gripperC = gripperListBuilder.createGripper("gripperIdC", "?Gripper C?", false);
            }
            // Returns the list of all three grippers; the fields above keep references to them for
            // later calls.
            return gripperListBuilder.buildList();
        }
    }
}
