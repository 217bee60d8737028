/*
 * Wraps a TimeoutNode setTimeout call for the undo/redo aspect: run unpacks the node, the new Time
 * and the join point from the stored state, in that order, and passes them to
 * TimeoutNode.applyTimeout.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.polyscope.valueobjects.Time;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetTimeoutClosure extends AroundClosure {

    public SetTimeoutClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TimeoutNode.applyTimeout((TimeoutNode)state[0], (Time)state[1], (JoinPoint)state[2]);
        return null;
    }
}
