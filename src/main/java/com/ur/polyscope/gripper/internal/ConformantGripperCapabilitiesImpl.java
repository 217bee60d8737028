/*
 * Collects the capabilities a gripper driver declares (width, grip force, speed, vacuum and a
 * multi-gripper list) and guards each registration. Each single-value register method first
 * rejects a second registration of the same kind. It then checks that min is below max and that
 * each default lies within that range. Only then does it store a new capability object that holds
 * a back-reference to this instance. The capability objects and the per-gripper
 * RegisteredCapabilitiesImpl reuse checkForInvalidRange and throwIfNotRegistered through that
 * reference. Multi-gripper registration copies the provider's list, attaches a support object to
 * the device when the device accepts one, and maps each gripper to a view of the shared
 * capabilities.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.GripperListBuilderImpl;
import com.ur.polyscope.gripper.internal.gripper.MultiGripperCapabilityImpl;
import com.ur.polyscope.gripper.internal.gripper.MultiGripperSupportImpl;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.driver.gripper.capability.CapabilityAlreadyRegistered;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.InvalidCapabilityRange;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.LessThanTwoGrippers;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperConfigurable;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.capability.CapabilitySupport;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConformantGripperCapabilitiesImpl implements GripperCapabilities {
	private static final String MULTI_GRIPPER = "MultiGripper";
	/**
	 * Labels end in a space because checkForInvalidRange puts them directly before "value", giving
	 * messages such as "Default grip value is less than min value".
	 */
	private static final String GRIP_LABEL = "grip ";
	private static final String RELEASE_LABEL = "release ";
	private final GripperDevice gripperDevice;
	private final Localization localization;
	/**
	 * Passed unchanged to the gripper list builder and to the multi-gripper capability; this class
	 * does not use it otherwise.
	 */
	private final Class<?> gripperServiceClass;

	/**
	 * Package-private and null until registered, so the sibling capability classes can read them;
	 * a non-null value is what blocks a second registration of that kind.
	 */
	WidthCapability widthCapability;
	GripForceCapability gripForceCapability;
	SpeedCapability speedCapability;
	GripVacuumCapability gripVacuumCapability;

	public <T extends ProgramNodeContribution & GripperConfigurable> ConformantGripperCapabilitiesImpl(
			GripperDevice gripperDevice, Localization localization, Class<?> gripperServiceClass) {
		this.gripperDevice = gripperDevice;
		this.localization = localization;
		this.gripperServiceClass = gripperServiceClass;
	}

	@Override
	public WidthCapability registerWidthCapability(double minWidth, double maxWidth, double defaultGripWidth,
			double defaultReleaseWidth, Length.Unit unit) {
		// The duplicate check and both range checks run before the field is assigned, so a
		// rejected call leaves the field null and registration can be tried again with valid
		// values.
		throwIfAlreadyRegistered(widthCapability, "WIDTH");
		checkForInvalidRange(minWidth, maxWidth, defaultGripWidth, GRIP_LABEL);
		checkForInvalidRange(minWidth, maxWidth, defaultReleaseWidth, RELEASE_LABEL);
		widthCapability = createWidthCapability();
		return widthCapability;
	}

	private WidthCapability createWidthCapability() {
		return new WidthCapabilityImpl(this);
	}

	@Override
	public GripForceCapability registerGrippingForceCapability(double minForce, double maxForce,
			double defaultGripForce, Force.Unit unit) {
		throwIfAlreadyRegistered(gripForceCapability, "FORCE");
		// Force has a single default, so one range check with an empty label is enough; an error
		// message then reads "Default value ...".
		checkForInvalidRange(minForce, maxForce, defaultGripForce, "");
		gripForceCapability = createGripForceCapability();
		return gripForceCapability;
	}

	private GripForceCapability createGripForceCapability() {
		return new GripForceCapabilityImpl(this);
	}

	@Override
	public SpeedCapability registerSpeedCapability(double minSpeed, double maxSpeed, double defaultGripSpeed,
			double defaultReleaseSpeed, Speed.Unit unit) {
		throwIfAlreadyRegistered(speedCapability, "SPEED");
		checkForInvalidRange(minSpeed, maxSpeed, defaultGripSpeed, GRIP_LABEL);
		checkForInvalidRange(minSpeed, maxSpeed, defaultReleaseSpeed, RELEASE_LABEL);
		speedCapability = createSpeedCapability();
		return speedCapability;
	}

	private SpeedCapability createSpeedCapability() {
		return new SpeedCapabilityImpl(this);
	}

	@Override
	public GripVacuumCapability registerGrippingVacuumCapability(double minVacuum, double maxVacuum,
			double defaultGripVacuum, Pressure.Unit unit) {
		throwIfAlreadyRegistered(gripVacuumCapability, "VACUUM");
		checkForInvalidRange(minVacuum, maxVacuum, defaultGripVacuum, "");
		gripVacuumCapability = createGripVacuumCapability();
		return gripVacuumCapability;
	}

	private GripVacuumCapability createGripVacuumCapability() {
		return new GripVacuumCapabilityImpl(this);
	}

	@Override
	public MultiGripperCapability registerMultiGripperCapability(@NotNull GripperListProvider gripperListProvider) {
		// Unlike the single-value capabilities, a duplicate is detected through the
		// MultiGripperSupport registered on the device, not through a field of this class.
		throwIfMultiGripperCapabilityAlreadyRegistered();
		GripperListBuilderImpl builder = new GripperListBuilderImpl(gripperServiceClass);
		// The provider receives a fresh builder and the locale of the current localization, and
		// returns the list it built.
		GripperList gripperList = gripperListProvider.getGripperList(builder, localization.getLocale());
		checkIfGripperListNull(gripperList);
		List<SelectableGripper> grippers = createGrippers(gripperList);
		// The support object is attached only when the device is CapabilitySupportable; otherwise
		// the grippers are still returned inside the capability.
		if (gripperDevice instanceof CapabilitySupportable) {
			CapabilitySupport multiGripperSupport = new MultiGripperSupportImpl(grippers);
			((CapabilitySupportable) gripperDevice).addCapabilitySupport(multiGripperSupport);
		}
		return new MultiGripperCapabilityImpl(grippers, createCapabilityMap(grippers), gripperServiceClass);
	}

	private void checkIfGripperListNull(GripperList gripperList) {
		// A provider that returns null is reported as LessThanTwoGrippers.
		if (gripperList == null) {
			throw new LessThanTwoGrippers("Gripper list must have at least two grippers");
		}
	}

	private void throwIfMultiGripperCapabilityAlreadyRegistered() {
		Optional<MultiGripperSupport> multiGripperSupport = gripperDevice.getCapabilitySupport(MultiGripperSupport.class);
		if (multiGripperSupport.isPresent()) {
			throwAlreadyRegistered(MULTI_GRIPPER, gripperDevice);
		}
	}

	/**
	 * Copies the iterable list into an ArrayList so the grippers keep the provider's order and can
	 * be iterated more than once.
	 */
	private List<SelectableGripper> createGrippers(@NotNull GripperList gripperList) {
		List<SelectableGripper> grippers = new ArrayList<>();
		for (SelectableGripper gripper : gripperList) {
			grippers.add(gripper);
		}
		return grippers;
	}

	/**
	 * Each gripper gets its own RegisteredCapabilitiesImpl, but all of them share this instance as
	 * owner, so every gripper sees the same registered capabilities; grippers that are equal as
	 * HashMap keys end up as one entry.
	 */
	private Map<SelectableGripper, RegisteredCapabilities> createCapabilityMap(List<SelectableGripper> gripperList) {
		Map<SelectableGripper, RegisteredCapabilities> capabilityMap = new HashMap<>();
		for (SelectableGripper selectableGripper : gripperList) {
			capabilityMap.put(selectableGripper, createRegisteredCapabilities());
		}
		return capabilityMap;
	}

	private RegisteredCapabilities createRegisteredCapabilities() {
		return new RegisteredCapabilitiesImpl(this);
	}

	/**
	 * Used by the RegisteredCapabilitiesImpl getters so that asking for a capability the driver
	 * never registered fails with UnsupportedOperationException naming it instead of returning
	 * null.
	 */
	final <T> void throwIfNotRegistered(T capability, String capabilityName) {
		if (capability == null) {
			throw new UnsupportedOperationException(
					"This gripper contribution has not registered this capability: " + capabilityName);
		}
	}

	private void throwAlreadyRegistered(String capability, GripperDevice gripperDevice) {
		throw new CapabilityAlreadyRegistered("Capability `" + capability + "` already registered for " + gripperDevice);
	}

	/**
	 * Rejects min >= max, then a default below min, then a default above max; the default may
	 * equal either bound. Example: min 0, max 100, default 100 passes, while default 120 with
	 * label "grip " throws "Default grip value is larger than max value"; min and max both 50 are
	 * rejected.
	 */
	final void checkForInvalidRange(double min, double max, double defaultValue, final String label) {
		if (min >= max) {
			throw new InvalidCapabilityRange("Min value is larger than max value");
		} else if (min > defaultValue) {
			throw new InvalidCapabilityRange("Default " + label + "value is less than min value");
		} else if (max < defaultValue) {
			throw new InvalidCapabilityRange("Default " + label + "value is larger than max value");
		}
	}

	private <T> void throwIfAlreadyRegistered(T capability, String capabilityName) {
		if (capability != null) {
			throwAlreadyRegistered(capabilityName, gripperDevice);
		}
	}
}
