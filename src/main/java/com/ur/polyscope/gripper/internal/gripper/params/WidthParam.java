/*
 * A gripper width parameter with bounds and separate grip and release defaults, also serving as
 * the WidthCapability. updateCapability builds a join point and passes its arguments through
 * NotNullArgumentAspect, then UncaughtExceptionAspect, using two closures. Only the innermost
 * step, updateCapability_aroundBody0, converts the doubles into Length values, stores them with
 * updateParam, and calls onUpdate. The static initializer fills ajc$tjp_0, which every call reads,
 * so it must run before any update.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WidthParam extends GripReleaseParam<Length> implements WidthCapability {
    /**
     * Set once by ajc$preClinit and shared by all instances; makeJP reads it on every
     * updateCapability call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public WidthParam(String dataModelKey, String title, Length minValue, Length maxValue,
                      Length gripDefault, Length releaseDefault) {
        super(dataModelKey, title, minValue, maxValue, gripDefault, releaseDefault);
    }

    /**
     * Builds an independent instance from the current key, description, bounds and both operation
     * defaults. The rendering provider reference is carried over, not recreated.
     */
    @Override
    public WidthParam copy() {

        WidthParam widthParam = new WidthParam(getDataModelKey(), getDescription(), getMinValue(), getMaxValue(),
                getDefaultValue(Operation.GRIP), getDefaultValue(Operation.RELEASE));

        widthParam.setProgramTreeRenderingProvider(programTreeRenderingProvider);

        return widthParam;
    }

    // Woven entry point: the not-null argument check wraps the uncaught-exception handling, which wraps the body.
    @Override
    public void updateCapability(double minWidth, double maxWidth, double defaultGripWidth, double defaultReleaseWidth,
                                 @NotNull com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
        // The doubles are boxed because the join point arguments and the closure state are Object
        // arrays.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {
                Conversions.doubleObject(minWidth), Conversions.doubleObject(maxWidth),
                Conversions.doubleObject(defaultGripWidth), Conversions.doubleObject(defaultReleaseWidth), unit});
        NotNullArgumentAspect notNullAspect = NotNullArgumentAspect.aspectOf();
        // Slots 0 to 6 must stay in this order, because UpdateWidthCapabilityUncaughtClosure.run
        // casts each slot to a fixed type.
        Object[] closureArgs = new Object[] {this, Conversions.doubleObject(minWidth), Conversions.doubleObject(maxWidth),
                Conversions.doubleObject(defaultGripWidth), Conversions.doubleObject(defaultReleaseWidth), unit,
                joinPoint};
        // The conversion and update run only if the not-null advice proceeds through this closure.
        notNullAspect.aroundAnnotatedMethod(
                new UpdateWidthCapabilityUncaughtClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void updateCapability_aroundBody0(WidthParam widthParam, double minWidth, double maxWidth,
            double defaultGripWidth, double defaultReleaseWidth, com.ur.urcap.api.domain.value.simple.Length.Unit unit,
            JoinPoint joinPoint) {

        // Length.from is cast to Length before updateParam receives it. Every value uses the one
        // given unit: for example, 0 and 85 give Length.from(0, unit) and Length.from(85, unit).
        Length minValue = (Length) Length.from(minWidth, unit);
        Length maxValue = (Length) Length.from(maxWidth, unit);
        Length defaultGripValue = (Length) Length.from(defaultGripWidth, unit);
        Length defaultReleaseValue = (Length) Length.from(defaultReleaseWidth, unit);

        widthParam.updateParam(minValue, maxValue, defaultGripValue, defaultReleaseValue);
        // onUpdate follows updateParam, so it sees all four new values. If a conversion throws,
        // neither call happens.
        widthParam.onUpdate();
    }

    static final void updateCapability_aroundBody2(WidthParam widthParam, double minWidth, double maxWidth,
            double defaultGripWidth, double defaultReleaseWidth, com.ur.urcap.api.domain.value.simple.Length.Unit unit,
            JoinPoint joinPoint) {
        // The uncaught-exception advice wraps the closure that runs the actual body.
        UncaughtExceptionAspect exceptionAspect = UncaughtExceptionAspect.aspectOf();
        Object[] closureArgs = new Object[] {widthParam, Conversions.doubleObject(minWidth),
                Conversions.doubleObject(maxWidth), Conversions.doubleObject(defaultGripWidth),
                Conversions.doubleObject(defaultReleaseWidth), unit, joinPoint};
        exceptionAspect.aroundMethod(
                new UpdateWidthCapabilityBodyClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the static part for updateCapability's execution: its declaring type, parameter types
     * and names, and void return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WidthParam.java", WidthParam.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateCapability",
                "com.ur.polyscope.gripper.internal.gripper.params.WidthParam",
                "double:double:double:double:com.ur.urcap.api.domain.value.simple.Length$Unit",
                "minWidth:maxWidth:defaultGripWidth:defaultReleaseWidth:unit", "", "void"), 30);
    }

}
