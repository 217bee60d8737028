/*
 * Adds and configures gripper program nodes beneath this contribution's own node, driven by two
 * button handlers that each record their edits as one undo/redo change. The add path reads the
 * gripper devices from the gripper manager and appends a gripper node for each device that reports
 * multi-gripper support. The configure path visits this node's direct children, gives every
 * gripper node a release action config, and prints the node with a text form of its config to
 * standard output. Script generation emits only the children, so the inserted gripper nodes supply
 * all of the script.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.GripperManager;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.util.Optional;

import java.util.Collection;
import java.util.List;

public class DummyContribution implements ProgramNodeContribution {

    /**
     * Both fields are set once in the constructor and shared by every method that reads or edits
     * the program tree.
     */
    private final ProgramAPI programAPI;
    private final GripperManager deviceManager;

    public DummyContribution(ProgramAPIProvider apiProvider, DummyView view, DataModel model) {
        this.programAPI = apiProvider.getProgramAPI();
        this.deviceManager = programAPI.getDeviceManager(GripperManager.class);
    }

    @Override
    public void openView() {
    }

    @Override
    public void closeView() {
    }

    @Override
    public String getTitle() {
        return "DummyURCapNode";
    }

    @Override
    public boolean isDefined() {
        // Returns true whatever the children or their configs are.
        return true;
    }

    @Override
    public void generateScript(ScriptWriter scriptWriter) {
        scriptWriter.writeChildren();
    }

    public void buttonAddPressed() {
        // Running the insertions inside recordChanges makes all nodes added by one press a single
        // undo step.
        programAPI.getUndoRedoManager().recordChanges(new UndoableChanges() {
            @Override
            public void executeChanges() {
                insertGripperNode();
            }
        });
    }

    /**
     * Devices without MultiGripperSupport are skipped, so with no such devices the tree is left
     * unchanged.
     */
    final void insertGripperNode() {
        List<GripperDevice> grippers = deviceManager.getGrippers();
        for (GripperDevice gripperDevice : grippers) {
            Optional<MultiGripperSupport> multiGripperSupportOptional =
                    gripperDevice.getCapabilitySupport(MultiGripperSupport.class);
            if (multiGripperSupportOptional.isPresent()) {
                insertGripperNode(gripperDevice);
            }
        }
    }

    private void insertGripperNode(GripperDevice gripperDevice) {
        // The root is looked up from this contribution, so new nodes become direct children of
        // this node.
        TreeNode rootTreeNode = programAPI.getProgramModel().getRootTreeNode(this);
        GripperNode gripperNode = deviceManager.getGripperProgramNodeFactory().createGripperNode(gripperDevice);

        try {
            // On a TreeStructureException the stack trace is printed and the created node stays
            // out of the tree, while the caller's loop goes on to the next device.
            rootTreeNode.addChild(gripperNode);
        } catch (TreeStructureException e) {
            e.printStackTrace();
        }
    }

    private GripperNodeConfig createConfig(GripperNode gripperNode) {

        final GripperDevice gripperDevice = gripperNode.getGripperDevice();
        final Optional<MultiGripperSupport> multiGripperSupportOptional =
                gripperDevice.getCapabilitySupport(MultiGripperSupport.class);
        // Stays null when the device lacks multi-gripper support or offers no selectable grippers,
        // and null is then passed to the builder.
        SelectableGripper gripperSelection = null;
        if (multiGripperSupportOptional.isPresent()) {
            MultiGripperSupport multiGripperSupport = multiGripperSupportOptional.get();
            Collection<SelectableGripper> gripperSelections = multiGripperSupport.getSelectableGrippers();
            // Each pass overwrites the selection, so the last element in iteration order wins: for
            // selectable grippers A, B, C the result is C.
            for (SelectableGripper each : gripperSelections) {
                gripperSelection = each;
            }
        }

        // Every config built here is a release action; no grip action config is ever produced.
        return gripperNode.createReleaseActionConfigBuilder()
                .setGripperSelection(gripperSelection)
                .build();
    }

    public void buttonConfigurePressed() {

        programAPI.getUndoRedoManager().recordChanges(
                new UndoableChanges() {
                    @Override
                    public void executeChanges() {
                        configureMultiGrippers();
                    }
                }
        );
    }

    final void configureMultiGrippers() {
        TreeNode rootTreeNode = programAPI.getProgramModel().getRootTreeNode(this);
        // Only direct children are visited; gripper nodes nested deeper are not configured.
        for (TreeNode treeNode : rootTreeNode.getChildren()) {
            ProgramNode programNode = treeNode.getProgramNode();
            if (programNode instanceof GripperNode) {
                configureMultiGripper((GripperNode)programNode);
            }
        }
    }

    private void configureMultiGripper(GripperNode gripperNode) {
        gripperNode.setConfig(createConfig(gripperNode));
        showConfig(gripperNode);
    }

    private void showConfig(GripperNode gripperNode) {

        System.out.print("Gripper: " + gripperNode + "    ");

        GripperNodeConfig config = gripperNode.getConfig();
        // A node without a config prints "Configuration:null" rather than calling the formatter.
        String configText = (config == null)? "null" : createTextFromConfig(config);

        System.out.println("Configuration:" + configText);

    }

    private String createTextFromConfig(GripperNodeConfig config) {
        switch (config.getConfigType()) {
            case UNDEFINED:
                return "Undefined";
            case GRIP_ACTION:
                return "Grip," + ((GripActionConfig) config).getGripperSelection();
            case RELEASE_ACTION:
                return "Release," + ((ReleaseActionConfig) config).getGripperSelection();
            default:
                // This exception propagates out of the undoable change, so the remaining children
                // are not configured or printed.
                throw new UnsupportedOperationException("Unsupported config type");
        }
    }

}
