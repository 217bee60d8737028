/*
 * Holds the gripper chosen for one feedback definition and hands it back on request. A
 * contribution sets it through setSelectableGripper; getGripperSelection routes the lookup through
 * the uncaught-exception advice via GetGripperSelectionClosure, which calls the static body. The
 * body returns the stored gripper, or throws UnsupportedOperationException when none is set.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.gripper.internal.gripper.feedback.MultiGripperParameter;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripDetectedParameters;
import com.ur.urcap.api.contribution.driver.gripper.capability.ReleaseDetectedParameters;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class handles the GripperFeedbackParameters.
 *
 * With the {@link GripperFeedbackParametersImpl#setSelectableGripper(SelectableGripper)} contributions can register
 * a {@link SelectableGripper} used for feedback capabilities.
 */
public class GripperFeedbackParametersImpl implements MultiGripperParameter, GripDetectedParameters, ReleaseDetectedParameters {

    /**
     * Null until setSelectableGripper is called, and null again if it is called with null.
     */
    private SelectableGripper gripper;

    /**
     * Built once in the static initializer and shared by every getGripperSelection join point.
     */
    private static JoinPoint.StaticPart gripperSelectionStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Set the {@link SelectableGripper} to be used for the feedback capability for driver-contributions.
     *
     * @param gripper The {@link SelectableGripper} to use.
     */
    @Override
    public void setSelectableGripper(SelectableGripper gripper) {
        this.gripper = gripper;
    }

    // Runs the body through the uncaught-exception aspect.
    public SelectableGripper getGripperSelection() {
        // The method takes no arguments, so the join point carries only this, as both this and
        // target.
        JoinPoint point = Factory.makeJP(gripperSelectionStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[] {this, point};
        return (SelectableGripper) aspect.aroundMethod(new GetGripperSelectionClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Example: on a fresh instance this throws; after setSelectableGripper(g) it returns g on
     * every call.
     */
    static final SelectableGripper getGripperSelectionBody(GripperFeedbackParametersImpl impl, JoinPoint point) {
        if (impl.gripper != null) {
            return impl.gripper;
        }
        throw new UnsupportedOperationException("Multi-gripper selection is not supported");
    }

    private static void initStaticParts() {
        Factory factory = new Factory("GripperFeedbackParametersImpl.java", GripperFeedbackParametersImpl.class);
        // Empty strings stand for no parameter types, no parameter names and no declared
        // exceptions.
        gripperSelectionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperSelection",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackParametersImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper"),
                18);
    }
}
