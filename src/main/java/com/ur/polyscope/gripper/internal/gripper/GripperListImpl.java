/*
 * Read-only GripperList whose iterator call is routed through UncaughtExceptionAspect. iterator
 * builds a join point and an IteratorClosure, and the aspect runs the closure. The closure then
 * calls iteratorImpl, which returns the real iterator. The static join point part is created once
 * in the static initializer.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperListImpl implements GripperList {
	private final List<SelectableGripper> grippers;
	private static JoinPoint.StaticPart iteratorJoinPoint;

	static {
		initJoinPoints();
	}

	public GripperListImpl(List<SelectableGripper> grippers) {
		// The wrapper blocks writes through this object, including remove on its iterator.
		// GripperListBuilderImpl passes in a fresh copy, so the builder cannot change this list
		// later.
		this.grippers = Collections.unmodifiableList(grippers);
	}

	// Runs through the uncaught exception aspect
	@SuppressWarnings("unchecked")
	@Override
	public Iterator<SelectableGripper> iterator() {
		JoinPoint joinPoint = Factory.makeJP(iteratorJoinPoint, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = { this, joinPoint };
		return (Iterator<SelectableGripper>) aspect.aroundMethod(
				new IteratorClosure(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Returns the unmodifiable list's own iterator; the join point argument is not used.
	 */
	static final Iterator<SelectableGripper> iteratorImpl(GripperListImpl list, JoinPoint joinPoint) {
		return list.grippers.iterator();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("GripperListImpl.java", GripperListImpl.class);
		iteratorJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "iterator", "com.ur.polyscope.gripper.internal.gripper.GripperListImpl", "",
						"", "", "java.util.Iterator"),
				18);
	}
}
