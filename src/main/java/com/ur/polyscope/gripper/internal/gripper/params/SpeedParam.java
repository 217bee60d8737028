/*
 * A speed parameter with bounds and separate grip and release defaults that also serves as a
 * SpeedCapability. updateCapability passes its arguments through two nested around-advices.
 * NotNullArgumentAspect runs a closure that calls updateCapability_aroundBody2. That method hands
 * UncaughtExceptionAspect a second closure, which runs updateCapability_aroundBody0: the four
 * doubles become Speed values in the given unit, are stored with updateParam, and onUpdate
 * follows. The static initializer must set ajc$tjp_0 before updateCapability first builds a join
 * point.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SpeedParam extends GripReleaseParam<Speed> implements SpeedCapability {
    /**
     * Static description of the updateCapability execution, set once in the static initializer and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public SpeedParam(String dataModelKey, String title, Speed minValue, Speed maxValue,
                      Speed defaultGrip, Speed defaultRelease) {
        super(dataModelKey, title, minValue, maxValue, defaultGrip, defaultRelease);
    }

    /**
     * The copy has the same key, description, bounds and both defaults, and reuses the current
     * rendering provider reference.
     */
    @Override
    public SpeedParam copy() {

        SpeedParam speedParam =  new SpeedParam(getDataModelKey(), getDescription(), getMinValue(), getMaxValue(),
                getDefaultValue(Operation.GRIP), getDefaultValue(Operation.RELEASE));

        speedParam.setProgramTreeRenderingProvider(programTreeRenderingProvider);

        return speedParam;
    }

    // Woven entry point: the not-null argument check wraps the uncaught-exception handling, which wraps the body.
    public void updateCapability(double minSpeed, double maxSpeed, double defaultGripSpeed, double defaultReleaseSpeed,
                                 @NotNull com.ur.urcap.api.domain.value.simple.Speed.Unit unit) {
        // The primitives are boxed because the join point arguments and the closure state are
        // Object arrays.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {
                Conversions.doubleObject(minSpeed), Conversions.doubleObject(maxSpeed),
                Conversions.doubleObject(defaultGripSpeed), Conversions.doubleObject(defaultReleaseSpeed), unit});
        NotNullArgumentAspect notNullAspect = NotNullArgumentAspect.aspectOf();
        // The slot order (this, the four doubles, unit, join point) must match the indexes 0 to 6
        // that UpdateSpeedCapabilityUncaughtClosure.run reads and casts; reordering causes
        // ClassCastException.
        Object[] closureArgs = new Object[] {this, Conversions.doubleObject(minSpeed), Conversions.doubleObject(maxSpeed),
                Conversions.doubleObject(defaultGripSpeed), Conversions.doubleObject(defaultReleaseSpeed), unit,
                joinPoint};
        // The body runs only if the not-null advice proceeds through this closure.
        notNullAspect.aroundAnnotatedMethod(
                new UpdateSpeedCapabilityUncaughtClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void updateCapability_aroundBody0(SpeedParam speedParam, double minSpeed, double maxSpeed,
            double defaultGripSpeed, double defaultReleaseSpeed, com.ur.urcap.api.domain.value.simple.Speed.Unit unit,
            JoinPoint joinPoint) {

        // All four numbers are read in the single unit passed. For example, 10 and 250 become
        // Speed.from(10, unit) and Speed.from(250, unit). If a conversion throws, nothing is
        // stored.
        Speed minValue = Speed.from(minSpeed, unit);
        Speed maxValue = Speed.from(maxSpeed, unit);
        Speed defaultGripValue = Speed.from(defaultGripSpeed, unit);
        Speed defaultReleaseValue = Speed.from(defaultReleaseSpeed, unit);

        speedParam.updateParam(minValue, maxValue, defaultGripValue, defaultReleaseValue);
        // onUpdate runs only after updateParam has stored all four values, so anything it triggers
        // sees the new bounds and defaults.
        speedParam.onUpdate();
    }

    static final void updateCapability_aroundBody2(SpeedParam speedParam, double minSpeed, double maxSpeed,
            double defaultGripSpeed, double defaultReleaseSpeed, com.ur.urcap.api.domain.value.simple.Speed.Unit unit,
            JoinPoint joinPoint) {
        // This is the middle layer: the uncaught-exception advice wraps the closure that runs the
        // actual body.
        UncaughtExceptionAspect exceptionAspect = UncaughtExceptionAspect.aspectOf();
        Object[] closureArgs = new Object[] {speedParam, Conversions.doubleObject(minSpeed),
                Conversions.doubleObject(maxSpeed), Conversions.doubleObject(defaultGripSpeed),
                Conversions.doubleObject(defaultReleaseSpeed), unit, joinPoint};
        exceptionAspect.aroundMethod(
                new UpdateSpeedCapabilityBodyClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Records updateCapability's signature: its declaring type, parameter types and names, and
     * void return. That information describes the join point handed to both aspects.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SpeedParam.java", SpeedParam.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateCapability",
                "com.ur.polyscope.gripper.internal.gripper.params.SpeedParam",
                "double:double:double:double:com.ur.urcap.api.domain.value.simple.Speed$Unit",
                "minSpeed:maxSpeed:defaultGripSpeed:defaultReleaseSpeed:unit", "", "void"), 30);
    }

}
