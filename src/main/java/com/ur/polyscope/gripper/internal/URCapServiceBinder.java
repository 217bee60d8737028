/*
 * Maps the gripper URCap API interfaces to their implementation classes, requests static injection
 * for the proxy services and the context and constraint holders, and in load registers a gripper
 * manager extension with the device registration manager. bind must have made GripperManager
 * resolvable before load asks for it. load first forces GripperManager to be constructed, then
 * obtains the registration provider and the GripperManagerExtension from the builder and passes
 * the extension to the provider.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService;
import com.ur.polyscope.gripper.internal.gripper.program.ProxyGripperProgramNodeService;
import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedActionConfigBuilder;
import com.ur.polyscope.gripper.internal.gripper.program.config.constraints.GripperSetConfigConstraints;
import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.gripper.internal.gripper.toolbar.ProxyGripperToolbarService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.domain.device.gripper.GripperManager;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNodeFactory;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;

/**
 * Binds the gripper URCap services and registers the gripper device manager extension.
 */
public class URCapServiceBinder implements URCapServicesBinder {

    public URCapServiceBinder(GenerationService.Generation generation) {

    }

    @Override
    public void bind(final Binder binder) {
        // Each bindClass call maps one API interface to one implementation class; the grip,
        // release and undefined action config builders are bound separately, so each kind resolves
        // to its own implementation.
        binder.bindClass(GripperManager.class, GripperManagerImpl.class);
        binder.bindClass(GripperNodeFactory.class, GripperNodeFactoryImpl.class);
        binder.bindClass(GripperServiceProvider.class, GripperServiceProviderImpl.class);
        binder.bindClass(GripperProgramNodeProvider.class, GripperProgramNodeProviderImpl.class);
        binder.bindClass(GripperNodeConfigBuilders.class, GripperNodeConfigBuildersImpl.class);
        binder.bindClass(GripActionConfigBuilder.class, GripActionConfigBuilderImpl.class);
        binder.bindClass(ReleaseActionConfigBuilder.class, ReleaseActionConfigBuilderImpl.class);
        binder.bindClass(UndefinedActionConfigBuilder.class, UndefinedActionConfigBuilderImpl.class);

        // These classes get their static members injected instead of being instantiated by the
        // binder, so they can reach the services bound above without an instance being created.
        binder.requestStaticBinding(GripperDeviceParser.class);
        binder.requestStaticBinding(ProxyGripperProgramNodeService.class);
        binder.requestStaticBinding(ProxyGripperToolbarService.class);
        binder.requestStaticBinding(ProxyGripperInstallationNodeService.class);

        // Context and config constraints join the same static injection as the proxy services
        // above.
        binder.requestStaticBinding(GripperContext.class);
        binder.requestStaticBinding(GripperSetConfigConstraints.class);
    }

    @Override
    public void load(Builder builder) {
        // make sure our service has been constructed
        builder.get(GripperManager.class);

        // register the gripper device manager extension
        URCapDeviceRegistrationManagerProvider provider = builder.get(URCapDeviceRegistrationManagerProvider.class);
        // The extension is itself resolved through the builder, so it is built with its injected
        // dependencies before the provider receives it.
        provider.registerExtension(builder.get(GripperManagerExtension.class));
    }

}
