/*
 * Collects a release action's gripper selection and a multi-gripper flag, then builds a
 * ReleaseActionConfigImpl from them. Each public method makes an AspectJ join point from a static
 * part prepared once in the class initializer. It then packs this builder, any argument and the
 * join point into a closure and hands the closure to an aspect's around advice, whose proceed
 * reaches a static *Body method that does the work. The two setGripperSelection overloads pass
 * through two advice layers: NotNullArgumentAspect outside, then UncaughtExceptionAspect added by
 * a *Wrapped method. Setters return the same builder so calls can be chained.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReleaseActionConfigBuilderImpl implements ReleaseActionConfigBuilder {

    /**
     * Starts empty, so calling build with no setter call yields a config with an empty selection.
     */
    private Optional<SelectableGripper> selectableGripperOptional = OptionalImpl.empty();
    /**
     * False until a setter runs; each of the three setters sets it to true, including
     * setEmptyGripperSelection, and none sets it back to false.
     */
    private boolean isMultiGripperConfig = false;
    /**
     * Static join-point descriptions, one per advised public method, filled by initJoinPoints and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart setEmptyGripperSelectionPart;
    private static JoinPoint.StaticPart setGripperSelectionOptionalPart;
    private static JoinPoint.StaticPart setGripperSelectionGripperPart;
    private static JoinPoint.StaticPart buildPart;

    static {
        // Must run before any public method is called, since each one passes its static part to
        // Factory.makeJP.
        initJoinPoints();
    }

    @Override
    public ReleaseActionConfigBuilder setEmptyGripperSelection() {
        JoinPoint point = Factory.makeJP(setEmptyGripperSelectionPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The state array order, builder and then join point, must match the indices that
        // ReleaseSetEmptyGripperSelectionClosure.run casts.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = point;
        // The advice returns Object, so the result is cast back; it is whatever
        // setEmptyGripperSelectionBody returned, which is this builder.
        return (ReleaseActionConfigBuilder) aspect.aroundMethod(new ReleaseSetEmptyGripperSelectionClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public ReleaseActionConfigBuilder setGripperSelection(@NotNull Optional<SelectableGripper> gripperSelection) {
        Optional optional = gripperSelection;
        JoinPoint point = Factory.makeJP(setGripperSelectionOptionalPart, this, this, optional);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = optional;
        args[2] = point;
        // Outer layer only: the NotNullArgumentAspect advice proceeds into
        // setGripperSelectionOptionalWrapped, which adds the UncaughtExceptionAspect layer before
        // reaching setGripperSelectionOptionalBody.
        return (ReleaseActionConfigBuilder) aspect.aroundAnnotatedMethod(new SetGripperSelectionOptionalWrappedClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public ReleaseActionConfigBuilder setGripperSelection(@NotNull SelectableGripper gripper) {
        SelectableGripper selectedGripper = gripper;
        JoinPoint point = Factory.makeJP(setGripperSelectionGripperPart, this, this, selectedGripper);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = selectedGripper;
        args[2] = point;
        // Same two-layer chain as the Optional overload: NotNullArgumentAspect, then
        // setGripperSelectionGripperWrapped with UncaughtExceptionAspect, then
        // setGripperSelectionGripperBody.
        return (ReleaseActionConfigBuilder) aspect.aroundAnnotatedMethod(new SetGripperSelectionGripperWrappedClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public ReleaseActionConfig build() {
        JoinPoint point = Factory.makeJP(buildPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = point;
        return (ReleaseActionConfig) aspect.aroundMethod(new ReleaseBuildClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    // Method bodies, run by the aspect closures
    static final ReleaseActionConfigBuilder setEmptyGripperSelectionBody(ReleaseActionConfigBuilderImpl builder,
            JoinPoint point) {
        // Replaces any gripper chosen by an earlier setter call, so the last setter called decides
        // the selection.
        builder.selectableGripperOptional = OptionalImpl.empty();
        builder.isMultiGripperConfig = true;
        return builder;
    }

    static final ReleaseActionConfigBuilder setGripperSelectionOptionalBody(ReleaseActionConfigBuilderImpl builder,
            Optional gripperSelection, JoinPoint point) {
        // The check runs before anything is assigned, so if it throws, the builder keeps its
        // previous selection and flag.
        ArgumentValidationHelper.throwIfNotInternalImplementation(gripperSelection);
        builder.selectableGripperOptional = gripperSelection;
        builder.isMultiGripperConfig = true;
        return builder;
    }

    /**
     * Second advice layer for the Optional overload: it repacks the same builder, Optional and
     * join point into a new closure for UncaughtExceptionAspect.
     */
    static final ReleaseActionConfigBuilder setGripperSelectionOptionalWrapped(ReleaseActionConfigBuilderImpl builder,
            Optional optional, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = builder;
        args[1] = optional;
        args[2] = point;
        return (ReleaseActionConfigBuilder) aspect.aroundMethod(new SetGripperSelectionOptionalBodyClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    static final ReleaseActionConfigBuilder setGripperSelectionGripperBody(ReleaseActionConfigBuilderImpl builder,
            SelectableGripper gripper, JoinPoint point) {
        // Wraps the single gripper, so both overloads leave the same field type, an Optional, for
        // build to pass on.
        builder.selectableGripperOptional = OptionalImpl.of(gripper);
        builder.isMultiGripperConfig = true;
        return builder;
    }

    /**
     * Second advice layer for the single-gripper overload; the state order, builder, gripper and
     * then join point, matches SetGripperSelectionGripperBodyClosure's casts.
     */
    static final ReleaseActionConfigBuilder setGripperSelectionGripperWrapped(ReleaseActionConfigBuilderImpl builder,
            SelectableGripper gripper, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = builder;
        args[1] = gripper;
        args[2] = point;
        return (ReleaseActionConfigBuilder) aspect.aroundMethod(new SetGripperSelectionGripperBodyClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    static final ReleaseActionConfig buildBody(ReleaseActionConfigBuilderImpl builder, JoinPoint point) {
        // Passes the current field values to a new config. Later setter calls reassign the
        // builder's fields, so they do not change configs already built, and build may be called
        // again.
        return new ReleaseActionConfigImpl(builder.selectableGripperOptional, builder.isMultiGripperConfig);
    }

    private static void initJoinPoints() {
        // The factory ties the join points to this class and source file name.
        Factory factory = new Factory("ReleaseActionConfigBuilderImpl.java", ReleaseActionConfigBuilderImpl.class);
        // Each signature gives modifiers, name, declaring type, parameter types, parameter names,
        // exceptions and return type, and must match the public method it describes.
        setEmptyGripperSelectionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setEmptyGripperSelection",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigBuilderImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder"),
                18);
        // The two setGripperSelection parts differ only in parameter type and name; that
        // difference is what lets the join points tell the overloads apart.
        setGripperSelectionOptionalPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGripperSelection",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigBuilderImpl", "com.ur.urcap.api.util.Optional",
                "gripperSelection", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder"),
                25);
        setGripperSelectionGripperPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGripperSelection",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigBuilderImpl",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper",
                "gripper", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder"),
                33);
        buildPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "build", "com.ur.polyscope.gripper.internal.ReleaseActionConfigBuilderImpl",
                "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig"),
                40);
    }

}
