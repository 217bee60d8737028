/*
 * Wraps each GripperContribution service it finds in proxy installation, program and toolbar node
 * services. The constructor handles contributions that are already registered, then listens for
 * new registrations, and both paths go through setupProxy. setupProxy has the contribution
 * configure a fresh ContributionConfigurationImpl and keeps any RuntimeException that call throws.
 * registerServices then builds one GripperContext and one InstallationValid, which the proxy
 * services share along with that configuration.
 */
package com.ur.polyscope.gripper.internal.contributions;

import com.ur.polyscope.gripper.internal.gripper.ContributionConfigurationImpl;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.installation.InstallationValid;
import com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService;
import com.ur.polyscope.gripper.internal.gripper.program.ProxyGripperProgramNodeService;
import com.ur.polyscope.gripper.internal.gripper.toolbar.ProxyGripperToolbarService;
import com.ur.polyscope.installation.urcap.proxy.DriverNodeBuilder;
import com.ur.polyscope.installation.urcap.proxy.DriverNodeFactory;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarService;

import java.util.Collection;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;

public class ProxyGripper {
    private static final Logger LOG = LogFactory.createLogger(ProxyGripper.class);

    /**
     * Existing services are looked up before the listener is added, because a ServiceListener only
     * hears events raised after it is attached. An InvalidSyntaxException is logged and not
     * rethrown, so construction still completes, and if the lookup throws it, the listener is
     * never added.
     */
    public ProxyGripper(final BundleContext context) {
        try {
            registerAlreadyAddedGripper(context);
            addGripperListener(context);
        } catch (final InvalidSyntaxException e) {
            LOG.error("GripperContribution filter has wrong syntax", e);
        }
    }

    private void registerAlreadyAddedGripper(final BundleContext context) throws InvalidSyntaxException {
        // A null filter matches every service of the class, and the typed OSGi lookup returns an
        // empty collection when there are none, so the loop then does nothing.
        final Collection<ServiceReference<GripperContribution>> serviceReferences =context.getServiceReferences(GripperContribution.class,null);
        for (final ServiceReference<GripperContribution> reference : serviceReferences) {
            setupProxy(context, reference);
        }
    }

    private void addGripperListener(final BundleContext context) throws InvalidSyntaxException {
        context.addServiceListener(new ServiceListener() {
            @Override
            public void serviceChanged(final ServiceEvent event) {
                // Only registrations are handled, and this listener never removes proxies it has
                // registered.
                if (event.getType() == ServiceEvent.REGISTERED) {
                    setupProxy(context, (ServiceReference<GripperContribution>) event.getServiceReference());
                }
            }
        }, "( | (objectClass=" + GripperContribution.class.getName() + "))");
    }

    private void setupProxy(final BundleContext context, final ServiceReference<GripperContribution> reference) {
        final GripperContribution contribution = context.getService(reference);
        final ContributionConfigurationImpl contributionConfiguration = new ContributionConfigurationImpl();

        RuntimeException ex = null;
        // A RuntimeException from the contribution's own configuration is caught, not propagated,
        // so proxies are still registered and the lookup loop or listener keeps running; the
        // exception is passed on for the proxies to report.
        try {
            contribution.configureContribution(contributionConfiguration);
        } catch (final RuntimeException e) {
            ex = e;
        }

        registerServices(context, contribution, contributionConfiguration, ex);
    }

    private void registerServices(final BundleContext context, final GripperContribution contribution,
            final ContributionConfigurationImpl contributionConfiguration, final RuntimeException ex) {
        // The context records the configuration failure, if there was one, for the services built
        // below.
        final GripperContext gripperContext = new GripperContext(contribution.getClass());
        if (ex != null) {
            gripperContext.setInitializationException(ex);
        }

        final DriverNodeBuilder driverNodeBuilder = DriverNodeFactory.createBuilder();
        // This single instance goes to both the installation and program node services, so they
        // share it; the toolbar service does not receive it.
        final InstallationValid installationValid = new InstallationValid();

        final ProxyGripperInstallationNodeService gripperInstallationService = new ProxyGripperInstallationNodeService(driverNodeBuilder, contribution, gripperContext, installationValid, contributionConfiguration, ex);
        context.registerService(SwingInstallationNodeService.class, gripperInstallationService, null);
        context.registerService(SwingProgramNodeService.class,
                new ProxyGripperProgramNodeService(contribution, gripperContext, installationValid, contributionConfiguration), null);
        context.registerService(SwingToolbarService.class, new ProxyGripperToolbarService(contribution, gripperContext, contributionConfiguration), null);
    }
}
