/*
 * Wraps the buildList body as an AspectJ around closure: run takes the builder from state slot 0
 * and the join point from slot 1, then calls buildListImpl.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildListClosure extends AroundClosure
{
	public BuildListClosure(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		GripperListBuilderImpl ajc$this = (GripperListBuilderImpl) state[0];
		JoinPoint ajc$thisJoinPoint = (JoinPoint) state[1];
		
		return GripperListBuilderImpl.buildListImpl(ajc$this, ajc$thisJoinPoint);
	}
}
