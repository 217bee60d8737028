/*
 * Proxies a URCap gripper program node, adapting a lazily created real program node whose
 * contribution must implement GripperConfigurable. A config is cached here and pushed into the
 * contribution whenever a real node is attached or a new config is set, so a config set before the
 * real node exists still reaches it. Reads take the contribution's config first, fall back to the
 * cache, then to an undefined config, and attach the gripper device to the result when it is a
 * GripperDeviceProvider. Writes drop a gripper selection the device cannot resolve and rebuild a
 * config of the same type before storing and applying it.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.MultiGripperSupportImpl;
import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.gripper.internal.gripper.program.GripperSelectionProvider;
import com.ur.polyscope.gripper.internal.gripper.program.config.constraints.GripperSetConfigConstraints;
import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.program.nodes.RealProgramNodeProvider;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.urcaps.programnodes.ParentDependentTreeInsertion;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperConfigurable;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.UndefinedActionConfig;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.util.Optional;

import java.util.Collection;

public final class GripperNodeImpl extends AbstractProgramNode implements GripperNode, ProgramNodeProxy<ProgramNode>,
		ParentDependentTreeInsertion {

	/**
	 * Passed to realProgramNodeProvider to create the real node on first demand.
	 */
	private final transient Class serviceClass;
	private transient ProgramNode realProgramNode;
	private final transient RealProgramNodeProvider realProgramNodeProvider;
	private final transient GripperNodeConfigBuilders configBuilderProvider;
	/**
	 * Derived from the real node in setRealProgramNode; null while no real node is attached, which
	 * turns applyConfig into a no-op.
	 */
	private transient GripperConfigurable gripperConfigurable;
	/**
	 * Cached config, overwritten on every read in getGripperNodeConfig and on every set; null
	 * until one of those runs.
	 */
	private transient GripperNodeConfig config;
	private final transient GripperDevice gripperDevice;

	public GripperNodeImpl(Class serviceClass, RealProgramNodeProvider realProgramNodeProvider,
			GripperNodeConfigBuilders configBuilderProvider, GripperDevice gripperDevice) {
		this.serviceClass = serviceClass;
		this.realProgramNodeProvider = realProgramNodeProvider;
		this.configBuilderProvider = configBuilderProvider;
		this.gripperDevice = gripperDevice;
	}

	@Override
	public ProgramNode getRealProgramNode() {
		return realProgramNode;
	}

	@Override
	public void setRealProgramNode(final ProgramNode realProgramNode) {
		// The contribution must be resolved before applyConfig so a config cached earlier is
		// pushed into the new node; passing null clears gripperConfigurable and nothing is
		// applied.
		gripperConfigurable = getGripperConfigurable(realProgramNode);
		this.realProgramNode = realProgramNode;
		applyConfig(config);
	}

	@Override
	@IgnoreProgramChanges
	public ProgramNode createRealNode() {
		// Creates the real node at most once; later calls return the already attached node.
		if (getRealProgramNode() == null) {
			final ProgramNode realProgramNode = realProgramNodeProvider.get(serviceClass);
			setRealProgramNode(realProgramNode);
		}

		return getRealProgramNode();
	}

	@Override
	public void doVisit(int index, int depth, ProgramNodeVisitor programNodeVisitor) {
		// Nothing to visit
	}

	@Override
	public synchronized GripperNodeConfig getConfig() {
		return getGripperNodeConfig();
	}

	public GripperNodeConfig getGripperNodeConfig() {
		// The contribution's config takes precedence over the cached one
		if (gripperConfigurable != null) {
			// The cache is overwritten even when the contribution returns null, in which case the
			// undefined fallback below replaces it.
			config = gripperConfigurable.getConfig(this.configBuilderProvider);
			if (config != null) {
				config = addSelectableGripperFromContribution(config);
			}
		}

		if (config == null) {
			config = configBuilderProvider.createUndefinedConfig();
		}
		// The device is reattached on every read, including to the cached or freshly created
		// undefined config.
		if (config instanceof GripperDeviceProvider) {
			((GripperDeviceProvider) config).setGripperDevice(gripperDevice);
		}

		return config;
	}

	@Override
	@ThrowIfNonCompoundProgramChanges
	public synchronized GripperNode setConfig(@NotNull GripperNodeConfig config) {
		setGripperNodeConfig(config);
		return this;
	}

	@ProgramNodeChange
	public void setGripperNodeConfig(final GripperNodeConfig config) {
		// Checked against the device before anything is rebuilt, cached or pushed into the
		// contribution.
		GripperSetConfigConstraints.checkIfConfigurationApplicable(gripperDevice, config);

		// Example: a grip config selecting a gripper on a device whose MultiGripperSupport is not
		// a MultiGripperSupportImpl gives an empty selection, and a new grip config is built
		// without one.
		GripperNodeConfig usingConfig = removeGripperSelectionIfUnresolvable(config);

		applyConfig(usingConfig);
		((GripperDeviceProvider) usingConfig).setGripperDevice(getGripperDevice());
		// The rebuilt config is cached, not the instance the caller passed in.
		this.config = usingConfig;
	}

	// Rebuilds the config without a gripper selection if the device cannot resolve the selected gripper.
	private GripperNodeConfig removeGripperSelectionIfUnresolvable(GripperNodeConfig config) {
		Optional<SelectableGripper> gripperSelection = OptionalImpl.empty();
		if (isGripperSelectionResolvable(config)) {
			gripperSelection = getGripperSelection(config);
		}
		return createConfig(config, gripperSelection);
	}

	private boolean isGripperSelectionResolvable(GripperNodeConfig config) {
		Optional<SelectableGripper> gripperSelectionOptional = getGripperSelection(config);

		// An absent selection becomes null, so it counts as resolvable only if the device's
		// selection collection contains null.
		SelectableGripper gripperSelection = gripperSelectionOptional.isPresent() ? gripperSelectionOptional.get() : null;

		GripperDevice device = getGripperDevice();

		Optional<MultiGripperSupport> multiGripperSupportOptional = device.getCapabilitySupport(MultiGripperSupport.class);
		// Devices without multi-gripper support, or with a different implementation of it, report
		// every selection as unresolvable.
		if (multiGripperSupportOptional.isPresent() && multiGripperSupportOptional.get() instanceof MultiGripperSupportImpl) {
			MultiGripperSupportImpl multiGripperSupport = (MultiGripperSupportImpl) multiGripperSupportOptional.get();
			Collection<SelectableGripper> allGripperSelections = multiGripperSupport.getAllGripperSelections();
			return allGripperSelections.contains(gripperSelection);
		}
		return false;
	}

	private static Optional<SelectableGripper> getGripperSelection(GripperNodeConfig config) {
		Optional<SelectableGripper> selectableGripper = OptionalImpl.empty();
		if (config == null) {
			return selectableGripper;
		}
		// With no default branch, any other config type yields an empty selection.
		switch (config.getConfigType()) {
			case UNDEFINED:
				selectableGripper = ((UndefinedActionConfig) config).getGripperSelection();
				break;
			case GRIP_ACTION:
				selectableGripper = ((GripActionConfig) config).getGripperSelection();
				break;
			case RELEASE_ACTION:
				selectableGripper = ((ReleaseActionConfig) config).getGripperSelection();
				break;
		}
		return selectableGripper;
	}

	/**
	 * Without a contribution the config is not pushed anywhere; callers still cache it so
	 * setRealProgramNode can apply it later.
	 */
	private void applyConfig(GripperNodeConfig config) {
		if (config == null) {
			return;
		}
		if (gripperConfigurable != null) {
			gripperConfigurable.setConfig(config);
		}
	}

	private static GripperConfigurable getGripperConfigurable(final ProgramNode programNode) {
		if (programNode == null) {
			return null;
		}

		// A real node that offers no contribution, or whose contribution is not
		// GripperConfigurable, is rejected with IllegalArgumentException rather than left
		// unconfigured.
		if (!(programNode instanceof ProgramNodeContributionProvider)) {
			throw new IllegalArgumentException("ProgramNode must implement ProgramNodeContributionProvider");
		}

		final ProgramNodeContributionProvider nodeContributionProvider = (ProgramNodeContributionProvider) programNode;
		final com.ur.util.Optional<GripperConfigurable> gripperConfigurable = nodeContributionProvider
				.getContributionAs(GripperConfigurable.class);

		if (!gripperConfigurable.isPresent()) {
			throw new IllegalArgumentException("ProgramNodeContribution must implement GripperConfigurable");
		}

		return gripperConfigurable.get();
	}

	@Override
	public GripActionConfigBuilder createGripActionConfigBuilder() {
		return configBuilderProvider.createGripActionConfigBuilder();
	}

	@Override
	public ReleaseActionConfigBuilder createReleaseActionConfigBuilder() {
		return configBuilderProvider.createReleaseActionConfigBuilder();
	}

	@Override
	public GripperDevice getGripperDevice() {
		return gripperDevice;
	}

	/**
	 * Reads the contribution's config, which also refreshes the cache, adds any
	 * contribution-provided selection and attaches the device, then writes that result back into
	 * the contribution.
	 */
	public void reApplyConfig() {
		if (gripperConfigurable != null) {
			applyConfig(getGripperNodeConfig());
		}
	}

	/**
	 * True whenever the device reports MultiGripperSupport of any implementation, unlike the
	 * resolvability check, which needs MultiGripperSupportImpl.
	 */
	private boolean isMultiGripper() {
		GripperDevice device = getGripperDevice();
		Optional<MultiGripperSupport> multiGripperSupport = device.getCapabilitySupport(MultiGripperSupport.class);
		return multiGripperSupport.isPresent();
	}

	/**
	 * A selection is added only when all four hold: the config is undefined, the device is
	 * multi-gripper, the contribution is a GripperSelectionProvider and it returns a selection.
	 * Example: a grip action config is returned unchanged, while an undefined config with a
	 * provided selection is rebuilt as an undefined config carrying it.
	 */
	private GripperNodeConfig addSelectableGripperFromContribution(GripperNodeConfig config) {
		if (config.getConfigType() != GripperNodeConfig.ConfigType.UNDEFINED) {
			return config;
		}
		if (!isMultiGripper()) {
			return config;
		}

		if (!(gripperConfigurable instanceof GripperSelectionProvider)) {
			return config;
		}
		Optional<SelectableGripper> gripperSelection = ((GripperSelectionProvider) gripperConfigurable).getGripperSelection();

		if (!gripperSelection.isPresent()) {
			return config;
		}

		return createConfig(config, gripperSelection);
	}

	/**
	 * The new config keeps the original's type and the given selection; an unrecognised type
	 * becomes a plain undefined config.
	 */
	private GripperNodeConfig createConfig(GripperNodeConfig config, Optional<SelectableGripper> gripperSelection) {
		GripperNodeConfig newConfig;
		switch (config.getConfigType()) {
			case UNDEFINED:
				newConfig = createUndefinedNodeConfig(gripperSelection);
				break;
			case GRIP_ACTION:
				newConfig = createGripperConfig(gripperSelection);
				break;
			case RELEASE_ACTION:
				newConfig = createReleaseNodeConfig(gripperSelection);
				break;
			default:
				newConfig = configBuilderProvider.createUndefinedConfig();
				break;
		}
		return newConfig;
	}

	private GripperNodeConfig createUndefinedNodeConfig(Optional<SelectableGripper> gripperSelection) {
		// Built with the concrete builder here, since configBuilderProvider is only used for
		// undefined configs through createUndefinedConfig, which takes no selection.
		UndefinedActionConfigBuilderImpl undefinedActionConfigBuilder = new UndefinedActionConfigBuilderImpl();
		// On a single-gripper device the selection is discarded, so the built config carries none.
		if (isMultiGripper()) {
			undefinedActionConfigBuilder.setGripperSelection(gripperSelection);
		}
		return undefinedActionConfigBuilder.build();
	}

	private GripperNodeConfig createReleaseNodeConfig(Optional<SelectableGripper> gripperSelection) {
		ReleaseActionConfigBuilder releaseActionConfigBuilder = configBuilderProvider.createReleaseActionConfigBuilder();
		// Same rule as the undefined case: the selection is only set for multi-gripper devices.
		if (isMultiGripper()) {
			releaseActionConfigBuilder.setGripperSelection(gripperSelection);
		}
		return releaseActionConfigBuilder.build();
	}

	private GripperNodeConfig createGripperConfig(Optional<SelectableGripper> gripperSelection) {
		GripActionConfigBuilder gripActionConfigBuilder = configBuilderProvider.createGripActionConfigBuilder();
		if (isMultiGripper()) {
			gripActionConfigBuilder.setGripperSelection(gripperSelection);
		}
		return gripActionConfigBuilder.build();
	}

	@Override
	public String toString() {
		// Printing the node creates and attaches the real node as a side effect if it does not
		// exist yet.
		ProgramNode realNode = getRealProgramNode();
		if (realNode == null) {
			createRealNode();
			realNode = getRealProgramNode();
		}
		return realNode.toString();
	}
}
