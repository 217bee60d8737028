/*
 * Registers the gripper's UI and program-tree services with the injection binder, then hands the
 * robot initialization service to Actions. bind only declares class mappings, extension-point
 * contributions and static-injection requests, and the generation given to the constructor decides
 * which Style and GripperActionPanel implementations are bound. load later pulls a constructed
 * RobotInitializationService from the builder and passes it to Actions through a static method, so
 * Actions holds that service only after load has run.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.gripper.internal.gripper.params.Actions;
import com.ur.polyscope.gripper.internal.gripper.params.Controller;
import com.ur.polyscope.gripper.internal.gripper.program.ProxyProgramNodeContribution;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.G3GripperActionPanel;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.G5GripperActionPanel;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.GripperActionPanel;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.OutcomeResolveView;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.OutcomeTreeRenderer;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.SuccessNodeConversionStrategy;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure.TimeoutNodeConversionStrategy;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.rules.OnlyOutcomeNodesUnderOutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.rules.OutcomeNodeInsertionRule;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.rules.OutcomeNodesCannotBeRemoved;
import com.ur.polyscope.gripper.internal.gripper.program.ui.Style;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.gripper.resource.internal.impl.TextResourceImpl;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;
import com.ur.polyscope.urcaps.domain.ValueParser;
import com.ur.swing.renderers.ElementCellRenderer;

public class ServiceBinderImpl implements ServicesBinder {

    /**
     * Set once in the constructor and read only in bind, where it picks between the G5 and G3
     * style and action panel.
     */
    private GenerationService.Generation generation;

    ServiceBinderImpl(final GenerationService.Generation generation) {
        this.generation = generation;
    }

    @Override
    public void bind(final Binder binder) {
        // Both renderers go to the same extension point, so each is added alongside the other
        // rather than replacing it.
        binder.bindToExtensionPoint(ElementCellRenderer.class, GripperCellRenderer.class);
        binder.bindToExtensionPoint(ElementCellRenderer.class, MultiGripperCellRenderer.class);

        binder.bindClass(TextResource.class, TextResourceImpl.class);
        // Requests injection into Controller's static members instead of binding an instance of
        // it.
        binder.requestStaticBinding(Controller.class);

        binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, OutcomeTreeRenderer.class);
        binder.bindToExtensionPoint(ResolveView.class, OutcomeResolveView.class);

        // Two conversion strategies share one extension point; registering the second does not
        // displace the first.
        binder.bindToExtensionPoint(ProgramComponentConversionStrategy.class, TimeoutNodeConversionStrategy.class);
        binder.bindToExtensionPoint(ProgramComponentConversionStrategy.class, SuccessNodeConversionStrategy.class);

        // Only G5 selects V5Style and the G5 panel; every other value, including a null generation
        // (the == comparison is then false), takes the V3/G3 branch.
        if (generation == GenerationService.Generation.G5) {
            binder.bindClass(Style.class, V5Style.class);
            binder.bindClass(GripperActionPanel.class, G5GripperActionPanel.class);
        } else {
            binder.bindClass(Style.class, V3Style.class);
            binder.bindClass(GripperActionPanel.class, G3GripperActionPanel.class);
        }

        binder.requestStaticBinding(ProxyProgramNodeContribution.class);
        binder.bindToExtensionPoint(ValueParser.class, GripperDeviceParser.class);

        // Two insertion rules share one extension point, with the removal rule registered between
        // them; all three are contributions, so none replaces another.
        binder.bindToExtensionPoint(ProgramNodeInsertionRule.class, OnlyOutcomeNodesUnderOutcomeParent.class);
        binder.bindToExtensionPoint(ProgramNodeRemovalRule.class, OutcomeNodesCannotBeRemoved.class);
        binder.bindToExtensionPoint(ProgramNodeInsertionRule.class, OutcomeNodeInsertionRule.class);
    }

    @Override
    public void load(final Builder builder) {
        // Obtained from the builder rather than bound here, then passed to Actions through a
        // static method because Actions is called on the class, not on an injected instance.
        RobotInitializationService robotInitializationService = builder.get(RobotInitializationService.class);
        Actions.setRobotInitializationService(robotInitializationService);
    }

}
