/*
 * Wraps a gripper contribution as a Swing program node service. The constructor scales the
 * configured logo, or a default image, once. A statically injected provider supplies the views,
 * and createView fills each one with the cached title, the logo, the backend-defined state, the
 * gripper context and a ProgramActions built on the contribution. configureContribution registers
 * the node as a gripper, and for a multi-gripper context it publishes the context's grippers.
 * setProgramNodeView must run before createView, and createView sees a title only after getTitle
 * has run.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.AbstractProxiedService;
import com.ur.polyscope.gripper.internal.gripper.ContributionConfigurationImpl;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.GripperListImpl;
import com.ur.polyscope.gripper.internal.gripper.common.LogoLabelFactory;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.installation.urcap.proxy.Defined;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListBuilder;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ProxyGripperProgramNodeService extends AbstractProxiedService implements
		SwingProgramNodeService<ProxyProgramNodeContribution, ProgramNodeView> {

	/**
	 * Static, so one provider is shared by every instance of this service.
	 */
	private static Provider<ProgramNodeView> programNodeViewProvider;

	private final GripperContribution contribution;
	private final GripperContext gripperContext;
	private final Defined backendDefined;
	/**
	 * Scaled once in the constructor to the view's LOGO_WIDTH by LOGO_HEIGHT.
	 */
	private Icon scaledLogo;

	/**
	 * Filled by the first getTitle call and reused after that.
	 */
	private String title = null;

	public ProxyGripperProgramNodeService(GripperContribution contribution,
			GripperContext gripperContext, Defined backendDefined,
			ContributionConfigurationImpl contributionConfiguration) {
		super(contribution.getClass());
		this.contribution = contribution;
		this.gripperContext = gripperContext;
		this.backendDefined = backendDefined;
		this.scaledLogo = getScaledLogo(contributionConfiguration.getLogo());
	}

	/**
	 * Assigns the class-wide provider, so the last injected provider serves all instances.
	 */
	@Inject
	public static void setProgramNodeView(
			Provider<ProgramNodeView> programNodeViewProvider) {
		ProxyGripperProgramNodeService.programNodeViewProvider = programNodeViewProvider;
	}

	/**
	 * With no configured logo, the default image resource is scaled instead, so the field always
	 * holds a logo of the same size.
	 */
	private Icon getScaledLogo(ImageIcon logo) {
		if (logo != null) {
			return LogoLabelFactory.createScaledLogo(logo, ProgramNodeView.LOGO_WIDTH, ProgramNodeView.LOGO_HEIGHT);
		} else {
			return LogoLabelFactory.createScaledLogo((ImageIcon) ImageResource
					.defaultLogo(), ProgramNodeView.LOGO_WIDTH, ProgramNodeView.LOGO_HEIGHT);
		}
	}

	@Override
	public String getId() {
		// Appends the Class's toString, giving for example "Gripperclass com.example.MyGripper".
		// Instances wrapping the same contribution class therefore share an id.
		return new StringBuilder("Gripper").append(contribution.getClass())
				.toString();
	}

	@Override
	public void configureContribution(ContributionConfiguration configuration) {
		GripperRegistrationManager registrationManager = (GripperRegistrationManager) configuration
				.getDeviceRegistrationManager(GripperRegistrationManager.class);
		// Without a registration manager, registration is skipped, but the children and debugging
		// settings below still apply.
		if (registrationManager != null) {
			GripperRegistrationConfiguration registrationConfiguration = registrationManager
					.registerAsGripper(ProxyProgramNodeContribution.class);
			if (gripperContext.isMultiGripper()) {
				registrationConfiguration.getGripperCapabilities()
						.registerMultiGripperCapability(createGripperListProvider(gripperContext
								.getGrippers()));
			}
		}
		configuration.setChildrenAllowed(false);
		ProgramDebuggingSupport programDebuggingSupport = configuration
				.getProgramDebuggingSupport();
		programDebuggingSupport
				.setAllowBreakpointOnChildNodesInSubtree(true);
		programDebuggingSupport.setAllowStartFromChildNodesInSubtree(true);
	}

	/**
	 * The builder and locale are ignored. Each call copies the captured set into a new list, in
	 * the set's iteration order.
	 */
	private GripperListProvider createGripperListProvider(final Set<SelectableGripper> grippers) {
		return new GripperListProvider() {

			@Override
			public GripperList getGripperList(GripperListBuilder gripperListBuilder, Locale locale) {
				return new GripperListImpl(new ArrayList<SelectableGripper>(
						grippers));
			}
		};
	}

	@Override
	public String getTitle(Locale locale) {
		// The title is cached from the first locale requested, so a later call with another locale
		// still returns the first result.
		if (title == null) {
			title = contribution.getTitle(locale);
		}
		return title;
	}

	@Override
	public ProgramNodeView createView(ViewAPIProvider apiProvider) {
		// Depends on setProgramNodeView having stored a provider first.
		ProgramNodeView result = programNodeViewProvider.get();
		// Passes the cached title field, which stays null until getTitle has been called.
		result.init(title, scaledLogo, backendDefined, gripperContext,
				new ProgramActions(contribution));
		return result;
	}

	@Override
	public ProxyProgramNodeContribution createNode(
			ProgramAPIProvider apiProvider, ProgramNodeView view,
			DataModel model, CreationContext context) {
		// Each node shares this service's contribution, backend-defined state and gripper context,
		// and gets its own API provider, view, model and creation context.
		return new ProxyProgramNodeContribution(contribution, backendDefined,
				apiProvider, view, model, gripperContext, context);
	}
}
