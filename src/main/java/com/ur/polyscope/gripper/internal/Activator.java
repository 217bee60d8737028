/*
 * Starts the gripper bundle by registering its service binders, optionally registering debug
 * gripper contributions, and creating a ProxyGripper bound to the bundle context. The start method
 * runs these steps in order after the base activator has started, because the binders need the
 * generation that the base class provides. On stop, only the ServicesBinder registration is
 * withdrawn.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.injection.ServicesBinder;
import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.polyscope.gripper.internal.contributions.ProxyGripper;
import com.ur.polyscope.gripper.internal.dummy_grippers.AdvancedGripperContribution;
import com.ur.polyscope.gripper.internal.dummy_grippers.ConformantService;
import com.ur.polyscope.gripper.internal.dummy_grippers.DummyService;
import com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution;
import com.ur.polyscope.gripper.internal.dummy_grippers.SimpleMultiGripperContribution;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator extends AbstractGenerationBundleActivator {

    /**
     * Holds only the ServicesBinder registration from start, so stop can withdraw it; the
     * URCapServicesBinder registration is not kept.
     */
    private ServiceRegistration registration;

    @Override
    public void start(BundleContext context) {
        super.start(context);
        // getGeneration is read after super.start, and both binders below are built from this same
        // generation.
        final GenerationService.Generation generation = getGeneration();

        registration = context.registerService(ServicesBinder.class, new ServiceBinderImpl(generation), null);
        context.registerService(URCapServicesBinder.class, new URCapServiceBinder(generation), null);

        // Runs after both binders are registered, and before the ProxyGripper is created.
        registerDebugGrippers(context);

        new ProxyGripper(context);
    }

    private void registerDebugGrippers(BundleContext context) {
        // The debug services below are registered only when the property "dummy.gripper" in
        // "gripper.properties" is true; when the property is absent, the default false applies and
        // nothing is registered.
        final WriteableModuleSettings settings = new WriteableModuleSettings("gripper.properties");
        if (settings.properties().getBoolean("dummy.gripper", false)) {
            context.registerService(GripperContribution.class, new SimpleGripperContribution(), null);
            context.registerService(GripperContribution.class, new AdvancedGripperContribution(), null);
            context.registerService(GripperContribution.class, new SimpleMultiGripperContribution(), null);

            context.registerService(SwingProgramNodeService.class, new ConformantService(), null);
            context.registerService(SwingProgramNodeService.class, new DummyService(), null);
        }
    }

    public void stop(BundleContext context) {
        // Unregisters the ServicesBinder registration stored by start.
        registration.unregister();
    }

}
