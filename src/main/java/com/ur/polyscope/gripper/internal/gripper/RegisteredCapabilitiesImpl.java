/*
 * Reports which gripper capabilities a contribution registered by reading the width, force, speed
 * and vacuum definitions from a ParamsDefinition. Each public getter builds an AspectJ join point
 * and hands a matching closure to UncaughtExceptionAspect.aroundMethod. When that closure runs, it
 * calls the static ...Body method, which passes the definition through check so that a missing one
 * is rejected. The static join-point parts must be filled by the class initializer before any
 * getter runs. An absent capability surfaces as an UnsupportedOperationException, never as null.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class RegisteredCapabilitiesImpl implements RegisteredCapabilities {

	/**
	 * Queried on every getter call; nothing is cached in this class.
	 */
	private final ParamsDefinition paramsDefinition;
	/**
	 * Static join-point descriptions, one per aspected getter (0 width, 1 force, 2 speed, 3
	 * vacuum), each set once by ajc$preClinit.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	public RegisteredCapabilitiesImpl(ParamsDefinition paramsDefinition) {
		this.paramsDefinition = paramsDefinition;
	}

	@Override
	public WidthCapability getWidthCapability() {
		// The join point records this as both the executing object and the target, and it travels
		// on in the closure state.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		// Order matters: the closure's run reads state[0] as the instance and state[1] as the join
		// point.
		Object[] args = new Object[] { this, point };
		// 69648 are the AspectJ flags linking the closure state to the join point
		return (WidthCapability) aspect.aroundMethod(new GetWidthCapabilityClosure(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public GripForceCapability getGripForceCapability() {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		return (GripForceCapability) aspect.aroundMethod(new GetGripForceCapabilityClosure(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public SpeedCapability getSpeedCapability() {
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		return (SpeedCapability) aspect.aroundMethod(new GetSpeedCapabilityClosure(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public GripVacuumCapability getGripVacuumCapability() {
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		return (GripVacuumCapability) aspect.aroundMethod(new GetGripVacuumCapabilityClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Returns the definition unchanged when it is present. On null it throws
	 * UnsupportedOperationException naming type; for example, a missing speed definition gives a
	 * message ending in SPEED. Being generic lets each caller keep its own capability type without
	 * a cast.
	 */
	private <T> T check(T capabilityParam, String type) {
		if (capabilityParam == null) {
			throw new UnsupportedOperationException(
					"This gripper contribution has not registered this capability: " + type);
		}
		return capabilityParam;
	}

	/**
	 * Builds the four static join-point parts, each naming a getter, its declaring class and its
	 * return type. The getters dereference these fields, so this must run before any of them.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("RegisteredCapabilitiesImpl.java", RegisteredCapabilitiesImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getWidthCapability",
						"com.ur.polyscope.gripper.internal.gripper.RegisteredCapabilitiesImpl", "", "", "",
						"com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability"),
				23);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getGripForceCapability",
						"com.ur.polyscope.gripper.internal.gripper.RegisteredCapabilitiesImpl", "", "", "",
						"com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability"),
				28);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getSpeedCapability",
						"com.ur.polyscope.gripper.internal.gripper.RegisteredCapabilitiesImpl", "", "", "",
						"com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability"),
				33);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "getGripVacuumCapability",
						"com.ur.polyscope.gripper.internal.gripper.RegisteredCapabilitiesImpl", "", "", "",
						"com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability"),
				38);
	}

	/**
	 * Reached only through GetWidthCapabilityClosure. The point parameter is unused, and a missing
	 * width definition leads to the exception from check.
	 */
	static final WidthCapability getWidthCapabilityBody(RegisteredCapabilitiesImpl instance, JoinPoint point) {
		return instance.check(
				instance.paramsDefinition.getWidthParamDefinition(),
				"WIDTH");
	}

	/**
	 * Same pattern for force; a missing definition is labeled FORCE in the error.
	 */
	static final GripForceCapability getGripForceCapabilityBody(RegisteredCapabilitiesImpl instance, JoinPoint point) {
		return instance.check(
				instance.paramsDefinition.getForceParamDefinition(),
				"FORCE");
	}

	/**
	 * Same pattern for speed; a missing definition is labeled SPEED in the error.
	 */
	static final SpeedCapability getSpeedCapabilityBody(RegisteredCapabilitiesImpl instance, JoinPoint point) {
		return instance.check(
				instance.paramsDefinition.getSpeedParamDefinition(),
				"SPEED");
	}

	/**
	 * Same pattern for vacuum; a missing definition is labeled VACUUM in the error.
	 */
	static final GripVacuumCapability getGripVacuumCapabilityBody(RegisteredCapabilitiesImpl instance, JoinPoint point) {
		return instance.check(
				instance.paramsDefinition.getVacuumParamDefinition(),
				"VACUUM");
	}

	static {
		// Runs at class load, so the join-point parts exist before any instance can call a getter.
		ajc$preClinit();
	}
}
