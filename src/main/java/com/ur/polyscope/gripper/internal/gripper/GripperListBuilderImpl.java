/*
 * Collects grippers with unique IDs and unique names, then turns them into a GripperList of at
 * least two. Each public call builds an AspectJ join point, packs its arguments into a closure and
 * hands it to UncaughtExceptionAspect. createGripper takes a second hop through
 * StringNotNullOrEmptyAspect in createGripperWithValidation, then reaches createGripperImpl and
 * the private createGripper. The grippers list and both lookup sets are shared state and are
 * updated together. The static initializer builds the join point static parts once, before any
 * instance exists.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.valueobjects.aspects.StringNotNullOrEmptyAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.DuplicateGripperID;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.DuplicateGripperName;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListBuilder;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.LessThanTwoGrippers;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class GripperListBuilderImpl implements GripperListBuilder {
	/**
	 * Passed to every SelectableGripperImpl created by this builder.
	 */
	private final Class<?> owningClass;
	
	public GripperListBuilderImpl(Class<?> owningClass) {
		this.owningClass = owningClass;
	}
	
	/**
	 * Keeps creation order; buildList copies it, so later createGripper calls do not change a list
	 * that was already built.
	 */
	private List<SelectableGripper> grippers = new ArrayList<>();
	
	/**
	 * Lookup sets for the duplicate checks; they grow only after both checks pass, so a rejected
	 * call leaves the builder unchanged.
	 */
	private Set<String> grippersById = new HashSet<>();
	private Set<String> grippersByName = new HashSet<>();

	private static JoinPoint.StaticPart createGripperJoinPoint;
	private static JoinPoint.StaticPart buildListJoinPoint;

	static {
		// Must run before makeJP reads the static parts; otherwise they would still be null.
		initJoinPoints();
	}

	// Public calls run through the uncaught exception aspect, createGripper also through the argument validation aspect
	@Override
	public SelectableGripper createGripper(@StringNotNullOrEmpty String id, @StringNotNullOrEmpty String displayName, boolean initialEnabledState) {
		// The boolean is boxed because both the join point arguments and the closure state are
		// Object arrays.
		JoinPoint joinPoint = Factory.makeJP(createGripperJoinPoint, this, this,
				new Object[] { id, displayName, Conversions.booleanObject(initialEnabledState) });
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		// The slot order must match what CreateGripperWithValidationClosure.run reads: builder,
		// id, name, flag, join point.
		Object[] state = { this, id, displayName, Conversions.booleanObject(initialEnabledState), joinPoint };
		return (SelectableGripper) aspect.aroundMethod(
				new CreateGripperWithValidationClosure(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Example: after creating ("a","A"), a call with ("a","B") throws DuplicateGripperID and one
	 * with ("b","A") throws DuplicateGripperName. The ID check comes first, so ("a","A") again
	 * reports the ID.
	 */
	private SelectableGripper createGripper(String id, String displayName, boolean initialEnabledState, boolean resolvable) {
		if (grippersById.contains(id)) {
			throw new DuplicateGripperID("More than one gripper has ID: " + id);
		}
		if (grippersByName.contains(displayName)) {
			throw new DuplicateGripperName("More than one gripper has name: " + displayName);
		}
		SelectableGripper grip = new SelectableGripperImpl(id, displayName, initialEnabledState, resolvable, owningClass);
		grippers.add(grip);
		grippersByName.add(displayName);
		grippersById.add(id);
		return grip;
	}

	@Override
	public GripperList buildList() {
		JoinPoint joinPoint = Factory.makeJP(buildListJoinPoint, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = { this, joinPoint };
		return (GripperList) aspect.aroundMethod(
				new BuildListClosure(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Innermost step, reached only after both aspects; it always passes true for resolvable,
	 * so every gripper it creates is resolvable while enabled.
	 */
	static final SelectableGripper createGripperImpl(GripperListBuilderImpl builder, String id, String displayName,
			boolean initialEnabledState, JoinPoint joinPoint) {
		return builder.createGripper(id, displayName, initialEnabledState, true);
	}

	/**
	 * Second hop: repacks the same five values into a CreateGripperClosure so the
	 * not-null-or-empty aspect can check the annotated strings before createGripperImpl runs.
	 */
	static final SelectableGripper createGripperWithValidation(GripperListBuilderImpl builder, String id, String displayName,
			boolean initialEnabledState, JoinPoint joinPoint) {
		StringNotNullOrEmptyAspect aspect = StringNotNullOrEmptyAspect.aspectOf();
		Object[] state = { builder, id, displayName, Conversions.booleanObject(initialEnabledState), joinPoint };
		return (SelectableGripper) aspect.aroundAnnotatedMethod(
				new CreateGripperClosure(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Rejects sizes 0 and 1; with two or more grippers it wraps a fresh copy, which
	 * GripperListImpl then makes unmodifiable.
	 */
	static final GripperList buildListImpl(GripperListBuilderImpl builder, JoinPoint joinPoint) {
		if (builder.grippers.size() < 2) {
			throw new LessThanTwoGrippers("Gripper list must have at least two grippers");
		}
		return new GripperListImpl(new ArrayList<>(builder.grippers));
	}

	/**
	 * Describes the two public methods for their join points; the parameter type and name strings
	 * are colon-separated and must match the real signatures.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("GripperListBuilderImpl.java", GripperListBuilderImpl.class);
		createGripperJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createGripper",
						"com.ur.polyscope.gripper.internal.gripper.GripperListBuilderImpl",
						"java.lang.String:java.lang.String:boolean", "id:displayName:initialEnabledState", "",
						"com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper"),
				27);
		buildListJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "buildList",
						"com.ur.polyscope.gripper.internal.gripper.GripperListBuilderImpl", "", "", "",
						"com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList"),
				46);
	}
}
