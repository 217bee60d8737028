/*
 * Holds every gripper selection and returns only the enabled ones from getSelectableGrippers,
 * which runs its filtering body under UncaughtExceptionAspect through GetEnabledGrippersClosure.
 * getAllGripperSelections returns every selection, enabled or not. The static join point
 * descriptor is built once when the class loads, before any call can use it.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.device.gripper.capability.MultiGripperSupport;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultiGripperSupportImpl implements MultiGripperSupport {

    /**
     * Reference kept as given; enablement changes on the contained grippers show up in later
     * calls.
     */
    private List<SelectableGripper> allGripperSelections;

    // join point descriptor handed to the aspect wrapping getSelectableGrippers
    private static JoinPoint.StaticPart getSelectableGrippersPart;

    static {
        initJoinPointParts();
    }

    public MultiGripperSupportImpl(final List<SelectableGripper> gripperSelections) {
        allGripperSelections = gripperSelections;
    }

    @Override
    public List<SelectableGripper> getSelectableGrippers() {
        JoinPoint point = Factory.makeJP(getSelectableGrippersPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[] {this, point};
        return (List<SelectableGripper>) aspect.aroundMethod(
                new GetEnabledGrippersClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns a copy, so callers cannot change the stored list; unlike getSelectableGrippers,
     * nothing is filtered.
     */
    public Collection<SelectableGripper> getAllGripperSelections() {
        return new ArrayList<SelectableGripper>(allGripperSelections);
    }

    static final List<SelectableGripper> getSelectableGrippersBody(MultiGripperSupportImpl self, JoinPoint point) {
        final List<SelectableGripper> gripperSelections = new ArrayList<SelectableGripper>();
        for (final SelectableGripper gripperSelection : self.allGripperSelections) {
            // Unlike MultiGripperCapabilityImpl.isEnabledBody, a gripper that is not Enableable is
            // left out here rather than treated as enabled. For example, from an enabled A, a
            // disabled B and a plain C, only A is returned.
            if (gripperSelection instanceof Enableable && ((Enableable) gripperSelection).isEnabled()) {
                gripperSelections.add(gripperSelection);
            }
        }
        return gripperSelections;
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("MultiGripperSupportImpl.java", MultiGripperSupportImpl.class);
        getSelectableGrippersPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSelectableGrippers",
                "com.ur.polyscope.gripper.internal.gripper.MultiGripperSupportImpl", "", "", "", "java.util.List"), 18);
    }
}
