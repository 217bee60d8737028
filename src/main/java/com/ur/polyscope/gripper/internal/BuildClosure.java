/*
 * An around closure that, when the aspect proceeds, runs the body of build() using the builder and
 * join point stored in its state array.
 */
package com.ur.polyscope.gripper.internal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildClosure extends AroundClosure {

	public BuildClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores args and reads the state layout filled by build(): [0] holds the builder and [1]
		// holds the join point.
		return GripActionConfigBuilderImpl.buildBody((GripActionConfigBuilderImpl) state[0], (JoinPoint) state[1]);
	}

}
