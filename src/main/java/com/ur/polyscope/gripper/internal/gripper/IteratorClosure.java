/*
 * Around closure that resumes GripperListImpl.iterator: run takes the list from state slot 0 and
 * the join point from slot 1, then calls iteratorImpl.
 */
package com.ur.polyscope.gripper.internal.gripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IteratorClosure extends AroundClosure
{
	public IteratorClosure(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = this.state;
		GripperListImpl ajc$this = (GripperListImpl) state[0];
		JoinPoint ajc$thisJoinPoint = (JoinPoint) state[1];
		
		return GripperListImpl.iteratorImpl(ajc$this, ajc$thisJoinPoint);
	}
}
