/*
 * Program node contribution that keeps a grip or release action and an optional selected gripper
 * in its DataModel and exposes them as a GripperNodeConfig. The constructor restores both from the
 * "action" and "selected" keys, setConfig writes them back when the node is configured, and
 * getConfig turns the current fields into a config through the supplied builders. isDefined needs
 * both a gripper and an action other than UNDEFINED, and buttonShowConfigPressed prints the
 * settings and the capability's selectable grippers to standard output.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperConfigurable;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.util.Optional;

public class ConformantContribution implements ProgramNodeContribution, GripperConfigurable {
    private DataModel dataModel;
    private MultiGripperCapability multiGripperCapability;
    private GripperNodeConfig.ConfigType action;
    private SelectableGripper selectedGripper;

    public ConformantContribution(final ProgramAPIProvider apiProvider, final DataModel model, final MultiGripperCapability multiGripperCapability) {
        this.dataModel = model;
        // A missing key yields UNDEFINED, and a stored string that is not a ConfigType constant
        // name makes valueOf throw IllegalArgumentException.
        this.action = GripperNodeConfig.ConfigType.valueOf(model.get("action", GripperNodeConfig.ConfigType.UNDEFINED.name()));
        this.multiGripperCapability = multiGripperCapability;

        // Restore gripper selection based on serialized id
        final String selected = model.get("selected", (String)null);
        // When "selected" is absent, selected is null and equals never matches, so selectedGripper
        // stays null; it also stays null if the saved id matches none of the current selectable
        // grippers.
        for(SelectableGripper sg : multiGripperCapability.getSelectableGrippers()) {
            if(sg.getId().equals(selected)) {
                selectedGripper = sg;
                break;
            }
        }
    }

    @Override
    public void openView() {
    }

    @Override
    public void closeView() {
    }

    @Override
    public String getTitle() {
        return "ConformantNode";
    }

    @Override
    public boolean isDefined() {
        // For example, a node with GRIP_ACTION and no selected gripper is not defined.
        return this.selectedGripper != null && action != GripperNodeConfig.ConfigType.UNDEFINED;
    }

    @Override
    public void generateScript(final ScriptWriter writer) {
        // The node emits no script of its own; only its children's script is written.
        writer.writeChildren();
    }

    // setConfig(): Updates the data-model with serializable data to
    // persist the state of the node. A null config resets the selection.
    @Override
    public void setConfig(final GripperNodeConfig gripperNodeConfig) {
        if(gripperNodeConfig == null) {
            // On reset, "action" is stored as UNDEFINED too, so a reloaded node stays undefined.
            this.dataModel.set("action", GripperNodeConfig.ConfigType.UNDEFINED.name());
            this.dataModel.set("selected", (String) null);
            this.action = GripperNodeConfig.ConfigType.UNDEFINED;
            this.selectedGripper = null;
        } else {
            // A non-null config that is neither a grip nor a release config, such as an undefined
            // one, changes only the action; selectedGripper and the stored "selected" value are
            // left as they were.
            this.dataModel.set("action", gripperNodeConfig.getConfigType().name());
            this.action = gripperNodeConfig.getConfigType();
            if(gripperNodeConfig instanceof GripActionConfig) {
                // An empty gripper selection becomes null, which makes storeGripperSelection
                // remove the "selected" key instead of storing a value.
                this.selectedGripper = parseOptional(((GripActionConfig) gripperNodeConfig).getGripperSelection());
                storeGripperSelection(this.selectedGripper);
            } else if(gripperNodeConfig instanceof ReleaseActionConfig) {
                this.selectedGripper = parseOptional(((ReleaseActionConfig) gripperNodeConfig).getGripperSelection());
                storeGripperSelection(this.selectedGripper);
            }
        }
    }

    private SelectableGripper parseOptional(Optional<SelectableGripper> selectableGripperOptional) {
        if(selectableGripperOptional.isPresent()) {
            return selectableGripperOptional.get();
        } else {
            return null;
        }
    }

    /**
     * Both callers assign this.selectedGripper first, so the field read in the else branch holds
     * the same value as the parameter.
     */
    private void storeGripperSelection(SelectableGripper selectedGripper) {
        if(selectedGripper == null) {
            this.dataModel.remove("selected");
        } else {
            this.dataModel.set("selected", this.selectedGripper.getId());
        }
    }

    // getConfig(): Builds a config reflecting the current settings of the node.
    @Override
    public GripperNodeConfig getConfig(final GripperNodeConfigBuilders builders) {
        // With GRIP_ACTION and no selected gripper, the grip builder is built without any gripper
        // selection; the release case behaves the same way.
        switch (action) {
            // The grip config builder is provided by the given builders.
            case GRIP_ACTION: {
                GripActionConfigBuilder gripConfigBuilder = builders.createGripActionConfigBuilder();
                if (selectedGripper != null) gripConfigBuilder.setGripperSelection(selectedGripper);
                return gripConfigBuilder.build();
            }
            // Similarly, configurations for releasing objects can also be build by using
            // ReleaseActionConfigBuilders provided by GripperNodeConfigBuilders
            case RELEASE_ACTION: {
                ReleaseActionConfigBuilder releaseConfigBuilder = builders.createReleaseActionConfigBuilder();
                if (selectedGripper != null) releaseConfigBuilder.setGripperSelection(selectedGripper);
                return releaseConfigBuilder.build();
            }
            // Any other action yields an undefined config
            default:
                return builders.createUndefinedConfig();
        }
    }

    public void buttonShowConfigPressed() {
        // The printed config is the action name, two spaces, then the display name, or the
        // placeholder text when no gripper is selected.
        String selector = selectedGripper == null ? "No gripper selected" : selectedGripper.getDisplayName();
        String config = action + "  " + selector;
        printerGripperList();
        System.out.println("Config:" + config);
    }

    private void printerGripperList() {
        System.out.println("Gripper selections: ");
        for (SelectableGripper sg: multiGripperCapability.getSelectableGrippers()) {
            // Each gripper is printed through its toString, with a disabled suffix when the
            // capability reports it as not enabled.
            System.out.println("  " + sg + disabledText(sg));
        }
    }

    private String disabledText(SelectableGripper sg) {
        return multiGripperCapability.isEnabled(sg) ? "" : " (disabled)";
    }
}
