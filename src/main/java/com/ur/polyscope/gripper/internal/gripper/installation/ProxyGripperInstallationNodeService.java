/*
 * Adapts a GripperContribution to the Swing installation node service. Each of the four interface
 * methods builds an AspectJ join point and a matching closure and hands them to
 * UncaughtExceptionAspect.aroundMethod; the closure then calls the static *Body method with this
 * instance as self. createInstallationNode runs a fixed sequence: it caches the title, has the
 * contribution configure gripper capabilities and then its installation inputs, and finally builds
 * the node contribution. The custom configuration created during that sequence is kept in a field
 * and later read by the data-model reset methods. The two static collaborators must be injected
 * before any node is created.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.gripper.internal.gripper.AbstractProxiedService;
import com.ur.polyscope.gripper.internal.gripper.ContributionConfigurationImpl;
import com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.installation.urcap.proxy.DataModelResetable;
import com.ur.polyscope.installation.urcap.proxy.Defined;
import com.ur.polyscope.installation.urcap.proxy.DriverNodeBuilder;
import com.ur.polyscope.installation.urcap.proxy.PreambleGeneratorService;
import com.ur.polyscope.installation.urcap.proxy.Updatable;
import com.ur.polyscope.tcp.urcap.TcpConfigurationFactory;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.ImageIcon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProxyGripperInstallationNodeService extends AbstractProxiedService implements SwingInstallationNodeService, DataModelResetable {

	private final DriverNodeBuilder builder;
    private final GripperContribution service;
    private final GripperContext gripperContext;
    /**
     * Filled on the first getTitle call and then reused, so the first locale wins. If the system
     * locale is German, a later request in English still gets the German title.
     */
    private String title = null;
    /**
     * Shared with the caller. configureInstallation points it at a fresh InstallationDefined on
     * each run.
     */
    private final InstallationValid installationValid;
    private final ContributionConfigurationImpl contributionConfiguration;
    /**
     * Supplied at construction. If non-null, it is rethrown by configureContribution and again at
     * the end of node creation, after the node contribution has been built.
     */
    private RuntimeException exceptionThrownDuringCreate;
    /**
     * Null until configureInstallation runs. The instanceof checks below treat null as not
     * supported, so the reset methods do nothing or report false until then.
     */
    private CustomUserInputConfiguration customConfiguration;
    /**
     * Static, so one provider and one factory serve every instance. If they were never injected,
     * createInstallationNode fails with NullPointerException.
     */
    private static Provider<GripperCapabilitiesImpl> gripperCapabilitiesProvider;
    private static TcpConfigurationFactory tcpConfigurationFactory;

    // Join point descriptions handed to the uncaught exception aspect
    private static JoinPoint.StaticPart configureContributionPart;
    private static JoinPoint.StaticPart getTitlePart;
    private static JoinPoint.StaticPart createViewPart;
    private static JoinPoint.StaticPart createInstallationNodePart;

    static {
        // Runs once per class and describes each public method (name, parameter types and names,
        // return type) so that each runtime join point reports the method it wraps. Changing a
        // public signature means changing its description here as well.
        Factory factory = new Factory("ProxyGripperInstallationNodeService.java", ProxyGripperInstallationNodeService.class);
        configureContributionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "configureContribution",
                "com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService",
                "com.ur.urcap.api.contribution.installation.ContributionConfiguration", "configuration", "", "void"),
                76);
        getTitlePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle",
                "com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService",
                "java.util.Locale", "locale", "", "java.lang.String"), 83);
        createViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createView",
                "com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService",
                "com.ur.urcap.api.contribution.ViewAPIProvider", "apiProvider", "",
                "com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView"), 91);
        createInstallationNodePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createInstallationNode",
                "com.ur.polyscope.gripper.internal.gripper.installation.ProxyGripperInstallationNodeService",
                "com.ur.urcap.api.contribution.installation.InstallationAPIProvider:com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView:com.ur.urcap.api.domain.data.DataModel:com.ur.urcap.api.contribution.installation.CreationContext",
                "apiProvider:view:model:context", "", "com.ur.urcap.api.contribution.InstallationNodeContribution"),
                100);
    }
    
    public ProxyGripperInstallationNodeService(DriverNodeBuilder builder,
                                               GripperContribution service,
                                               GripperContext gripperContext, 
                                               InstallationValid installationValid, 
                                               ContributionConfigurationImpl contributionConfiguration,
                                               RuntimeException exceptionThrownDuringCreate) {
    	// Passes the contribution's runtime class, the same class used for toString, the TCP
    	// factory and the feedback capabilities.
    	super(service.getClass());
    	this.builder = builder;
        this.service = service;
        this.gripperContext = gripperContext;
        this.installationValid = installationValid; 
        this.contributionConfiguration = contributionConfiguration;
        this.exceptionThrownDuringCreate = exceptionThrownDuringCreate;
	}
    
    @Inject
    public static void setGripperCapabilitiesProvider(Provider<GripperCapabilitiesImpl> capabilitiesProvider) {
        gripperCapabilitiesProvider = capabilitiesProvider;
    }

    @Inject
    public static void setTCPConfigurationFactory(TcpConfigurationFactory tcpConfigurationFactory) {
        ProxyGripperInstallationNodeService.tcpConfigurationFactory = tcpConfigurationFactory;
    }

	@Override
	public void configureContribution(ContributionConfiguration configuration) {
		// This instance is both the join point's this and its target. The closure's state order
		// (service, argument, join point) must match the casts in
		// ConfigureContributionClosure.run.
		JoinPoint point = Factory.makeJP(configureContributionPart, this, this, configuration);
		UncaughtExceptionAspect.aspectOf().aroundMethod(
				new ConfigureContributionClosure(new Object[] { this, configuration, point }).linkClosureAndJoinPoint(69648));
	}

	@Override
	public String getTitle(Locale locale) {
		JoinPoint point = Factory.makeJP(getTitlePart, this, this, locale);
		return (String) UncaughtExceptionAspect.aspectOf().aroundMethod(
				new GetTitleClosure(new Object[] { this, locale, point }).linkClosureAndJoinPoint(69648));
	}

	@SuppressWarnings("unchecked")
	@Override
	public SwingInstallationNodeView<? extends InstallationNodeContribution> createView(ViewAPIProvider apiProvider) {
		JoinPoint point = Factory.makeJP(createViewPart, this, this, apiProvider);
		return (SwingInstallationNodeView<? extends InstallationNodeContribution>) UncaughtExceptionAspect.aspectOf().aroundMethod(
				new CreateViewClosure(new Object[] { this, apiProvider, point }).linkClosureAndJoinPoint(69648));
	}

	@Override
	public InstallationNodeContribution createInstallationNode(InstallationAPIProvider apiProvider, final SwingInstallationNodeView view, DataModel data, CreationContext context) {
		// With four arguments, the join point takes them as an array, in the same order as the
		// method parameters.
		JoinPoint point = Factory.makeJP(createInstallationNodePart, this, this, new Object[] { apiProvider, view, data, context });
		return (InstallationNodeContribution) UncaughtExceptionAspect.aspectOf().aroundMethod(
				new CreateInstallationNodeClosure(new Object[] { this, apiProvider, view, data, context, point }).linkClosureAndJoinPoint(69648));
	}

	/**
	 * The configuration argument is not read. The only effect is to surface an exception that was
	 * stored at construction.
	 */
	static void configureContributionBody(ProxyGripperInstallationNodeService self, ContributionConfiguration configuration, JoinPoint point) {
		if (self.exceptionThrownDuringCreate != null) {
			throw self.exceptionThrownDuringCreate;
		}
	}

	/**
	 * getTitle on the contribution is called only while the cache is empty. An exception there
	 * leaves the cache empty, so the next call tries again.
	 */
	static String getTitleBody(ProxyGripperInstallationNodeService self, Locale locale, JoinPoint point) {
		if (self.title == null) {
			self.title = self.service.getTitle(locale);
		}
		return self.title;
	}

	/**
	 * Prefers the logo from the contribution configuration and falls back to
	 * ImageResource.defaultLogo() when it is null.
	 */
	static SwingInstallationNodeView createViewBody(ProxyGripperInstallationNodeService self, ViewAPIProvider apiProvider, JoinPoint point) {
        ImageIcon logo = self.contributionConfiguration.getLogo();
        if (logo != null) {
            return self.builder.createView(apiProvider, logo);
        }

        return self.builder.createView(apiProvider, (ImageIcon) ImageResource.defaultLogo());
	}

	/**
	 * The order matters: the title is checked first, gripper capabilities are configured before
	 * the installation inputs, and the node is built last. One GripperAPIProviderImpl serves both
	 * configure steps. Any RuntimeException is recorded on the gripper context and rethrown;
	 * checked exceptions are not intercepted here.
	 */
	static InstallationNodeContribution createInstallationNodeBody(ProxyGripperInstallationNodeService self, InstallationAPIProvider apiProvider, SwingInstallationNodeView view, DataModel data, CreationContext context, JoinPoint point) {
	    try {
            // Because the title is cached, this fixes the cached title to the system locale unless
            // getTitle already ran with another locale.
            self.checkForExceptionInGetTitle(apiProvider.getSystemAPI().getSystemSettings().getLocalization().getLocale());
            GripperAPIProviderImpl gripperAPIProvider = new GripperAPIProviderImpl(apiProvider);
            self.configureGripper(gripperAPIProvider, self.gripperContext);
            self.configureInstallation(data, apiProvider, gripperAPIProvider);
            return self.createInstallationNodeContribution(view);
	    } catch (RuntimeException e) {
	        self.gripperContext.setInitializationException(e);
	        throw e;
	    }
	}
	
	private void checkForExceptionInGetTitle(Locale systemLocale) {
	    // Goes through the public getTitle, so it passes through the aspect and fills the title
	    // cache; the returned title is discarded.
	    getTitle(systemLocale);
    }

    private void configureGripper(GripperAPIProviderImpl gripperAPIProvider, GripperContext gripperContext) {
        // Each configuration run gets a new capabilities object from the provider, bound to this
        // context and contribution.
        GripperCapabilitiesImpl capabilitiesAPIProvider = gripperCapabilitiesProvider.get();
        capabilitiesAPIProvider.init(gripperContext, service);

        GripperFeedbackCapabilities feedbackCapabilitiesAPIProvider = new GripperFeedbackCapabilitiesImpl(gripperContext, service.getClass());

        GripperConfigurationImpl configurationAPIProvider = new GripperConfigurationImpl(capabilitiesAPIProvider, feedbackCapabilitiesAPIProvider);

        try {
            // Parameters are reset before the contribution registers again, and registration is
            // allowed only for the duration of configureGripper. The finally block closes
            // registration even when the contribution throws.
            gripperContext.resetParams();
            gripperContext.setCapabilityRegistrationAllowed(true);
            service.configureGripper(configurationAPIProvider, gripperAPIProvider);
        } finally {
            gripperContext.setCapabilityRegistrationAllowed(false);
        }
    }


    private void configureInstallation(DataModel data, InstallationAPIProvider apiProvider, GripperAPIProviderImpl gripperAPIProvider) {
        // A fresh status object is made per run. It is installed into installationValid before the
        // contribution is called, so an exception from the contribution marks this status as
        // failed.
        final InstallationDefined installationDefined = new InstallationDefined();
	    try {
            // The real configuration is stored in the field, while the contribution receives only
            // the proxy. The reset methods and update later work on the real object.
            customConfiguration = builder.createCustomConfiguration(data);

            CustomUserInputConfiguration customProxy = ProxyCustomUserInputConfiguration.createProxy(customConfiguration);

            installationValid.setDefineable(installationDefined);
            // A custom configuration that implements Defined also decides whether the installation
            // counts as defined.
            if (customConfiguration instanceof Defined) {
                installationDefined.setCustomConfiguration((Defined) customConfiguration);
            }

            TCPConfiguration tcpConfiguration = tcpConfigurationFactory.createTCPConfiguration(service.getClass(), "");
            try {
                service.configureInstallation(customProxy, new SystemConfigurationImpl(apiProvider, service.getClass(), tcpConfigurationFactory), tcpConfiguration, gripperAPIProvider);
            } finally {
                // Runs whether configureInstallation returns or throws, so any reference the
                // contribution kept to the proxy throws on later use.
                ProxyCustomUserInputConfiguration.throwOnUseOfProxy(customProxy);
            }
        } catch (RuntimeException e) {
            // Makes installationValid report undefined once it holds this status object; the
            // exception is then rethrown to createInstallationNodeBody.
            installationDefined.setError(true);
            throw e;
        }

    }
	
	private InstallationNodeContribution createInstallationNodeContribution(final SwingInstallationNodeView view) {
        // The generator runs only when a preamble is requested. It writes the contribution's own
        // preamble first, then the feedback preamble built from the gripper context's state at
        // that time.
        InstallationNodeContribution installationNodeContribution = builder.createNodeContribution(new PreambleGeneratorService() {
            @Override
            public void generatePreamble(ScriptWriter writer) {
                service.generatePreambleScript(writer);
                FeedbackPreambleGenerator generator = new FeedbackPreambleGenerator(gripperContext);
                generator.generatePreamble(writer);
            }
        }, view);
        
        // The update is applied after the node contribution exists and only for configurations
        // that implement Updatable.
        if (customConfiguration instanceof Updatable) {
            ((Updatable) customConfiguration).update();
        }

        // Checked last, so even with a stored exception the node contribution has been built and
        // the configuration updated before the exception propagates.
        if (exceptionThrownDuringCreate != null) {
            throw exceptionThrownDuringCreate;
        }

        return installationNodeContribution;
    }


    @Override
    public String toString() {
        // Identifies the proxy by the contribution's class name, not by this wrapper.
        return service.getClass().getName();
    }

    @Override
    public void finalizeDataModelReset() {
        // Delegates only to configurations that support reset; otherwise, including before
        // configureInstallation, this does nothing.
        if (customConfiguration instanceof DataModelResetable) {
            ((DataModelResetable) customConfiguration).finalizeDataModelReset();
        }
    }

    @Override
    public boolean isFinalizeRequired() {
        // Returns false when the configuration is missing or does not support reset.
        if (customConfiguration instanceof DataModelResetable) {
            return ((DataModelResetable) customConfiguration).isFinalizeRequired();
        }
        return false;
    }
}
