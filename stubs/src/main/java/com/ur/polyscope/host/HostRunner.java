// Host stand-in: the host runner: starts the OSGi framework and the plug-in, builds the injector and drives the plug-in's services.
package com.ur.polyscope.host;

import com.ur.injection.HostInjector;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.ControllerInterfaceImpl;
import com.ur.polyscope.gripper.internal.Activator;
import com.ur.polyscope.initializerobot.RobotInitializationServiceImpl;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactoryImpl;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.tcp.urcap.TcpConfigurationFactoryImpl;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.device.DeviceManagerProviderImpl;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProviderImpl;
import com.ur.polyscope.urcaps.device.URCapServiceProviderImpl;
import com.ur.swing.dialog.ConfirmationDialogCreatorImpl;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarService;
import com.ur.urcap.api.domain.system.SystemSettings;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Does the host's part and no more: the plug-in's Activator is started with the embedded
 * framework's context, one injector is built from the binder services it registers and the host's
 * own bindings, and its services are then driven in the order the host calls them.
 */
public class HostRunner {

    final Locale locale = Locale.ENGLISH;
    /**
     * The locale is fixed to English in this stub, whereas PolyScope reports the language that is
     * set on the robot.
     */
    final SystemSettings systemSettings = () -> () -> locale;
    public final ControllerInterfaceImpl controller = new ControllerInterfaceImpl();
    public final RobotInitializationServiceImpl robot = new RobotInitializationServiceImpl();
    public final TcpConfigurationFactoryImpl tcps = new TcpConfigurationFactoryImpl();
    public final ConfirmationDialogCreatorImpl dialogs = new ConfirmationDialogCreatorImpl();
    final DeviceManagerProviderImpl deviceManagers = new DeviceManagerProviderImpl();
    final URCapDeviceRegistrationManagerProviderImpl registrationManagers = new URCapDeviceRegistrationManagerProviderImpl();
    final URCapServiceProviderImpl urCapServices = new URCapServiceProviderImpl();
    final URCapProgramNodeFactoryImpl nodeFactory = new URCapProgramNodeFactoryImpl();
    public final HostProgram program = new HostProgram(locale, deviceManagers, registrationManagers, urCapServices, nodeFactory);

    public HostInstallation installation;
    public HostToolbar toolbar;

    private final Felix framework;
    private final Activator activator = new Activator();
    private HostInjector injector;

    private HostRunner(Felix framework) {
        this.framework = framework;
    }

    /** Starts the framework and the plug-in, and builds and loads the injector. */
    public static HostRunner start() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Felix framework = new Felix(config);
        framework.start();
        HostRunner host = new HostRunner(framework);
        host.activator.start(framework.getBundleContext());
        List<Object> binders = new ArrayList<>();
        binders.addAll(host.services(ServicesBinder.class));
        binders.addAll(host.services(URCapServicesBinder.class));
        host.injector = HostInjector.createFor(new HostBindings(host), binders);
        host.program.setExtensions(host.injector);
        ProgramUndoRedoAspect.aspectOf().setProgram(host.program);
        host.installation = new HostInstallation(host.locale, host.systemSettings, host.injector.get(ExceptionHandling.class));
        for (SwingInstallationNodeService<?, ?> service : host.services(SwingInstallationNodeService.class)) {
            host.installation.add(service);
        }
        for (SwingProgramNodeService<?, ?> service : host.services(SwingProgramNodeService.class)) {
            host.program.configure(service);
        }
        host.toolbar = new HostToolbar(host);
        return host;
    }

    public BundleContext getContext() {
        return framework.getBundleContext();
    }

    public HostInjector getInjector() {
        return injector;
    }

    public DeviceManagerProviderImpl getDeviceManagers() {
        return deviceManagers;
    }

    public URCapDeviceRegistrationManagerProviderImpl getRegistrationManagers() {
        return registrationManagers;
    }

    /** The services registered under the type, in the order they were registered. */
    public <T> List<T> services(Class<T> type) {
        List<T> services = new ArrayList<>();
        try {
            ServiceReference<?>[] references = getContext().getServiceReferences(type.getName(), null);
            if (references != null) {
                java.util.Arrays.sort(references, (a, b) -> Long.compare(
                        (Long) a.getProperty(Constants.SERVICE_ID), (Long) b.getProperty(Constants.SERVICE_ID)));
                for (ServiceReference<?> reference : references) {
                    services.add(type.cast(getContext().getService(reference)));
                }
            }
        } catch (InvalidSyntaxException e) {
            throw new IllegalStateException(e);
        }
        return services;
    }

    /** The titles of the installation node, program node and toolbar services, as the window lists them. */
    @SuppressWarnings("rawtypes")
    public List<String> serviceTitles() {
        List<String> titles = new ArrayList<>();
        for (SwingInstallationNodeService service : services(SwingInstallationNodeService.class)) {
            titles.add("Installation: " + service.getTitle(locale));
        }
        for (SwingProgramNodeService service : services(SwingProgramNodeService.class)) {
            titles.add("Program node: " + service.getTitle(locale));
        }
        for (SwingToolbarService service : services(SwingToolbarService.class)) {
            titles.add("Toolbar: " + com.ur.polyscope.urcaps.nodeservices.URCapClassResolver.getURCapClass(service).getSimpleName());
        }
        return titles;
    }

    /** The program's script: each installation node's preamble, then each program node's script. */
    public String script() {
        ScriptWriter writer = new ScriptWriter();
        installation.writePreambles(writer);
        return program.script(writer);
    }

    /** Stops the plug-in, as the host does when it unloads it. */
    public void stopPlugin() {
        activator.stop(getContext());
    }

    /** Stops the framework. */
    public void stop() throws Exception {
        framework.stop();
        framework.waitForStop(10000);
    }

    public static void main(String[] args) throws Exception {
        final HostRunner host = start();
        SwingUtilities.invokeLater(() -> new HostWindow(host).setVisible(true));
    }
}
