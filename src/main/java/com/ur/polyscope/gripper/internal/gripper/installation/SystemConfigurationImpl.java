/*
 * Supplies a gripper driver contribution with the system capability manager, the resource models
 * and one TCP configuration per gripper, and keeps each configuration in step with its gripper's
 * enabled flag. Every public getter runs its real body, a static method taking the instance,
 * inside aspect advice reached through a closure carrying the instance, any argument and the join
 * point. TCP configurations are created lazily through the factory and cached by gripper id; the
 * first request for a gripper also registers this object as its property-change listener, so later
 * "enabled" changes remove or re-add that configuration's TCP.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.gripper.internal.gripper.PropertyChanger;
import com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl;
import com.ur.polyscope.tcp.urcap.TcpConfigurationFactory;
import com.ur.polyscope.tcp.urcap.TcpReAddable;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SystemConfigurationImpl implements SystemConfiguration, PropertyChangeListener {

	private final InstallationAPIProvider apiProvider;
	private final TcpConfigurationFactory tcpConfigurationFactory;
	/**
	 * Owner class checked against SelectableGripperImpl instances and passed to the factory when
	 * each TCP configuration is created.
	 */
	private Class contributor;

	/**
	 * Cache of TCP configurations keyed by gripper id; an entry's presence also marks that the
	 * gripper was already offered this listener, so the public getter does not register it twice.
	 */
	private Map<String,  TCPConfiguration> tcpMap = new HashMap<String, TCPConfiguration>();

	// Static join point descriptors used when advising the public methods
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	static {
		// Fills the four join point descriptors when the class loads, before any public method
		// passes them to Factory.makeJP.
		ajc$preClinit();
	}

	public SystemConfigurationImpl (InstallationAPIProvider apiProvider, Class contributor, TcpConfigurationFactory tcpConfigurationFactory) {
		this.apiProvider = apiProvider;
		this.contributor = contributor;
		this.tcpConfigurationFactory = tcpConfigurationFactory;
	}

	public CapabilityManager getCapabilityManager() {
		// Builds the join point for this execution, then gives the uncaught-exception advice a
		// closure whose state holds this instance and the join point, in the order
		// GetCapabilityManagerClosure.run reads them; running that closure calls
		// getCapabilityManager_aroundBody0.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] {this, point};
		return (CapabilityManager) aspect.aroundMethod(new GetCapabilityManagerClosure(state).linkClosureAndJoinPoint(69648));
	}

	public ResourceModel getResourceModel() {
		// Same pattern as getCapabilityManager, with the body in getResourceModel_aroundBody2.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] {this, point};
		return (ResourceModel) aspect.aroundMethod(new GetResourceModelClosure(state).linkClosureAndJoinPoint(69648));
	}

	public ControllableResourceModel getControllableResourceModel() {
		// Same pattern as getCapabilityManager, with the body in
		// getControllableResourceModel_aroundBody4.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] {this, point};
		return (ControllableResourceModel) aspect.aroundMethod(new GetControllableResourceModelClosure(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public TCPConfiguration getTCPConfiguration(@NotNull SelectableGripper gripper) {
		// Two layers of advice: the not-null argument advice is outermost, its closure reaches
		// getTCPConfiguration_aroundBody8, and that adds the uncaught-exception advice around the
		// real body in getTCPConfiguration_aroundBody6. The state order this, gripper, join point
		// must match the indices both closures read.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, gripper);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] {this, gripper, point};
		return (TCPConfiguration) aspect.aroundAnnotatedMethod(new GetTCPConfigurationUncaughtClosure(state).linkClosureAndJoinPoint(69648));
	}

	private void throwIfGripperNotOwnedByContributor(SelectableGripper gripper) {
		// Only SelectableGripperImpl instances can be checked; any other SelectableGripper
		// implementation passes without an ownership check.
		if (gripper instanceof SelectableGripperImpl) {
			SelectableGripperImpl selectableGripper = (SelectableGripperImpl) gripper;
			selectableGripper.throwIfWrongOwner(contributor);
		}
	}

	private boolean hasListener(SelectableGripper gripper) {
		// Cache presence stands for listener registration, because the body registers the listener
		// just before the cache entry is made for that id.
		return tcpMap.containsKey(gripper.getId());
	}

	private void addListener(SelectableGripper gripper) {
		// Grippers that are not PropertyChanger get no listener, so their enabled changes are not
		// followed here.
		if (gripper instanceof PropertyChanger) {
			((PropertyChanger) gripper).addPropertyChangeListener(this);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		// Only the "enabled" property of a SelectableGripper source is handled, with its new value
		// cast to Boolean; other properties or sources are ignored.
		if (source instanceof SelectableGripper && evt.getPropertyName().equals("enabled")) {
			updateTCP((SelectableGripper)source, (Boolean)evt.getNewValue());
		}
	}

	private void updateTCP(SelectableGripper gripper, Boolean enabled) {
		// Looks up the cached configuration by id, creating and caching one through the factory if
		// the gripper has none yet.
		TCPConfiguration tcpConfiguration = getTCPConfiguration(gripper.getId());

		// Configurations that cannot re-add their TCP are left untouched.
		if (!(tcpConfiguration instanceof TcpReAddable)) return;
		if (enabled == false) {
			// On disable the TCP is removed only when one is currently set; on enable it is
			// re-added with no such check.
			if (tcpConfiguration.getTCP() != null) {
				((TcpReAddable) tcpConfiguration).removeReAddableTCP();
			}
		} else {
			((TcpReAddable) tcpConfiguration).reAddTCP();
		}
	}

	private TCPConfiguration getTCPConfiguration(String gripperId) {
		// Memoizes per gripper id: for id g1 the first call creates the configuration through the
		// factory and stores it, and every later call for g1, from the public getter or from
		// updateTCP, returns that same object.
		if (tcpMap.containsKey(gripperId)) {
			return tcpMap.get(gripperId);
		}
		
		TCPConfiguration configuration = tcpConfigurationFactory.createTCPConfiguration(contributor, gripperId);
		tcpMap.put(gripperId, configuration);
		return configuration;
	}

	static final CapabilityManager getCapabilityManager_aroundBody0(SystemConfigurationImpl impl, JoinPoint point) {
		// Body of getCapabilityManager, reading the manager from the provider's system API.
		return impl.apiProvider.getSystemAPI().getCapabilityManager();
	}

	static final ResourceModel getResourceModel_aroundBody2(SystemConfigurationImpl impl, JoinPoint point) {
		// Body of getResourceModel, read from the provider's installation API.
		return impl.apiProvider.getInstallationAPI().getResourceModel();
	}

	static final ControllableResourceModel getControllableResourceModel_aroundBody4(SystemConfigurationImpl impl, JoinPoint point) {
		// Body of getControllableResourceModel, read from the provider's installation API.
		return impl.apiProvider.getInstallationAPI().getControllableResourceModel();
	}

	static final TCPConfiguration getTCPConfiguration_aroundBody6(SystemConfigurationImpl impl, SelectableGripper gripper, JoinPoint point) {
		// The ownership check runs first, so if it throws, no listener is added and no
		// configuration is created or cached.
		impl.throwIfGripperNotOwnedByContributor(gripper);

		// Registering only on the first request for a gripper id keeps repeated calls from adding
		// this listener to the same gripper more than once.
		if (!impl.hasListener(gripper)) {
			impl.addListener(gripper);
		}

		return impl.getTCPConfiguration(gripper.getId());
	}

	// Runs after the null-argument check and wraps the body in the uncaught-exception advice
	static final TCPConfiguration getTCPConfiguration_aroundBody8(SystemConfigurationImpl impl, SelectableGripper gripper, JoinPoint point) {
		// Inner layer: the uncaught-exception advice gets a closure over the same instance,
		// gripper and join point, which runs getTCPConfiguration_aroundBody6.
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] {impl, gripper, point};
		return (TCPConfiguration) aspect.aroundMethod(new GetTCPConfigurationBodyClosure(state).linkClosureAndJoinPoint(69648));
	}

	private static void ajc$preClinit() {
		// Each descriptor records the join point kind and one public method's name, declaring
		// type, parameter types and names, and return type; ajc$tjp_3 is the only one with a
		// parameter.
		Factory factory = new Factory("SystemConfigurationImpl.java", SystemConfigurationImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getCapabilityManager",
				"com.ur.polyscope.gripper.internal.gripper.installation.SystemConfigurationImpl", "", "", "",
				"com.ur.urcap.api.domain.system.capability.CapabilityManager"), 34);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getResourceModel",
				"com.ur.polyscope.gripper.internal.gripper.installation.SystemConfigurationImpl", "", "", "",
				"com.ur.urcap.api.domain.resource.ResourceModel"), 39);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getControllableResourceModel",
				"com.ur.polyscope.gripper.internal.gripper.installation.SystemConfigurationImpl", "", "", "",
				"com.ur.urcap.api.domain.resource.ControllableResourceModel"), 44);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getTCPConfiguration",
				"com.ur.polyscope.gripper.internal.gripper.installation.SystemConfigurationImpl",
				"com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper",
				"gripper", "", "com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration"), 49);
	}
}
