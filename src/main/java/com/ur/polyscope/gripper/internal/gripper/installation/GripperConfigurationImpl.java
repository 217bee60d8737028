/*
 * Holds a gripper's capabilities and feedback capabilities, given at construction, and returns
 * them through two getters. Each getter routes its read through UncaughtExceptionAspect. It builds
 * a JoinPoint from a static part prepared at class initialization, stores this object and the join
 * point in a two-slot array, and passes a closure to aroundMethod. The closure's run calls the
 * matching static _aroundBody method, which returns the field.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperConfigurationImpl implements GripperConfiguration {

    private final GripperCapabilities gripperCapabilities;
    private final GripperFeedbackCapabilities gripperFeedbackCapabilities;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Both arguments are stored as given, with no null check.
     */
    public GripperConfigurationImpl(GripperCapabilities gripperCapabilities, GripperFeedbackCapabilities gripperFeedbackCapabilities) {
        this.gripperCapabilities = gripperCapabilities;
        this.gripperFeedbackCapabilities = gripperFeedbackCapabilities;
    }

    @Override
    public GripperCapabilities getGripperCapabilities() {
        // ajc$tjp_0 is the static part naming getGripperCapabilities; the feedback getter below
        // uses ajc$tjp_1.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The slot order must match GetGripperCapabilitiesClosure, which casts slot 0 to this
        // class and slot 1 to JoinPoint.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (GripperCapabilities) aspect.aroundMethod(new GetGripperCapabilitiesClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public GripperFeedbackCapabilities getGripperFeedbackCapabilities() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (GripperFeedbackCapabilities) aspect.aroundMethod(new GetGripperFeedbackCapabilitiesClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closures can call it with the instance passed in explicitly; the JoinPoint
     * argument is not read.
     */
    static final GripperCapabilities getGripperCapabilities_aroundBody0(GripperConfigurationImpl ajc$this,
            JoinPoint point) {
        return ajc$this.gripperCapabilities;
    }

    static final GripperFeedbackCapabilities getGripperFeedbackCapabilities_aroundBody2(GripperConfigurationImpl ajc$this,
            JoinPoint point) {
        return ajc$this.gripperFeedbackCapabilities;
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 and ajc$tjp_1 exist before either getter
     * builds a join point from them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GripperConfigurationImpl.java", GripperConfigurationImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperCapabilities",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperConfigurationImpl", "", "", "",
                "com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities"), 18);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperFeedbackCapabilities",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperConfigurationImpl", "", "", "",
                "com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities"), 23);
    }
}
