// Host stand-in: the host's own bindings that the plug-in's injected classes ask for.
package com.ur.polyscope.host;

import com.google.inject.AbstractModule;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.google.inject.name.Names;
import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PayloadDomainComponent;
import com.ur.polyscope.application.PayloadPersistComponent;
import com.ur.polyscope.application.PayloadViewComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.RealProgramNodeProvider;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactory;
import com.ur.polyscope.tcp.urcap.TcpConfigurationFactory;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.ExceptionHandlingImpl;
import com.ur.polyscope.urcaps.device.DeviceManagerProvider;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.swing.ViewContext;
import com.ur.swing.ViewContextImpl;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;

import java.util.Locale;

/**
 * The host's services, each one instance shared by every plug-in.
 */
class HostBindings extends AbstractModule {

    private final HostRunner host;

    HostBindings(HostRunner host) {
        this.host = host;
    }

    @Override
    protected void configure() {
        final Locale locale = host.locale;
        bind(LocaleProvider.class).toInstance(() -> locale);
        bind(Localization.class).toInstance(() -> locale);
        bind(SystemSettings.class).toInstance(host.systemSettings);
        bind(ControllerInterface.class).toInstance(host.controller);
        bind(RobotInitializationService.class).toInstance(host.robot);
        bind(TcpConfigurationFactory.class).toInstance(host.tcps);
        bind(ConfirmationDialogCreator.class).toInstance(host.dialogs);
        bind(ExceptionHandling.class).to(ExceptionHandlingImpl.class);
        bind(URFontFactory.class).to(URFontFactoryImpl.class);
        bind(InputValidationFactory.class).to(InputValidationFactoryImpl.class);
        bind(DeviceManagerProvider.class).toInstance(host.deviceManagers);
        bind(URCapDeviceRegistrationManagerProvider.class).toInstance(host.registrationManagers);
        bind(URCapServiceProvider.class).toInstance(host.urCapServices);
        bind(URCapProgramNodeFactory.class).toInstance(host.nodeFactory);
        bind(RealProgramNodeProvider.class).toInstance(host.program);
        bind(EditProgramService.class).toInstance(host.program);
        bind(PlaceholderOperationService.class).toInstance(host.program);
        bind(ProgramTreeRenderingTriggerer.class).toInstance(host.program);
        bind(DomainComponent.class).annotatedWith(Names.named("optional-payload")).to(PayloadDomainComponent.class);
        bind(PersistComponent.class).annotatedWith(Names.named("optional-payload")).to(PayloadPersistComponent.class);
        bind(ViewComponent.class).annotatedWith(Names.named("optional-payload")).to(PayloadViewComponent.class);
    }

    @Provides
    ViewContext viewContext(final Injector injector) {
        return new ViewContextImpl(type -> injector.getInstance(type));
    }
}
