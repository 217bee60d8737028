/*
 * Builds GripActionConfig objects from a gripper selection and a multi-gripper flag. Each public
 * method creates a join point from its static part, packs the receiver, any argument and the join
 * point into a state array, and passes a closure holding that array to an aspect's around advice.
 * The closure's run calls the matching static body method, which changes the fields. The two
 * setGripperSelection overloads are wrapped twice: NotNullArgumentAspect runs first, and its
 * closure calls a checked body that wraps the call again in UncaughtExceptionAspect. build() then
 * copies the current fields into a new GripActionConfigImpl.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripActionConfigBuilderImpl implements GripActionConfigBuilder {
    /**
     * Starts empty, so calling build() with no setter gives a config with no selection.
     */
    private Optional<SelectableGripper> selectableGripperOptional = OptionalImpl.empty();
    /**
     * Stays false until one of the three setters runs; each setter sets it to true, so the flag
     * shows whether any selection method was called.
     */
    private boolean isMultiGripperConfig = false;
    /**
     * Created once by initStaticParts, and read by setEmptyGripperSelection when it builds its
     * join point.
     */
    private static JoinPoint.StaticPart setEmptyGripperSelectionPart;
    /**
     * Describes setGripperSelection(Optional); it is kept apart from setGripperSelectionPart
     * because the two overloads have different signatures.
     */
    private static JoinPoint.StaticPart setOptionalSelectionPart;
    private static JoinPoint.StaticPart setGripperSelectionPart;
    private static JoinPoint.StaticPart buildPart;

    static {
        // Runs at class initialization, before any instance method can call Factory.makeJP with
        // these static parts.
        initStaticParts();
    }

    // Each public method runs its body through the around advice of the aspects via a closure.
    public GripActionConfigBuilder setEmptyGripperSelection() {
        // Has no arguments, so the join point carries only this, passed as both the executing
        // object and the target.
        JoinPoint point = Factory.makeJP(setEmptyGripperSelectionPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The array layout must match what SetEmptyGripperSelectionClosure.run reads: [0] holds
        // the builder and [1] holds the join point.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (GripActionConfigBuilder) aspect.aroundMethod(new SetEmptyGripperSelectionClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public GripActionConfigBuilder setGripperSelection(@NotNull Optional<SelectableGripper> gripperSelection) {
        // The argument goes into the join point so that the not-null advice can inspect it before
        // the body runs.
        JoinPoint point = Factory.makeJP(setOptionalSelectionPart, this, this, gripperSelection);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // Layout [builder, argument, join point], read by SetOptionalSelectionCheckedClosure.run.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = gripperSelection;
        state[2] = point;
        // The value returned by the advice is cast back to the builder interface, so calls can be
        // chained.
        return (GripActionConfigBuilder) aspect.aroundAnnotatedMethod(new SetOptionalSelectionCheckedClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public GripActionConfigBuilder setGripperSelection(@NotNull SelectableGripper gripper) {
        // Same pattern as the Optional overload, but this join point uses the static part for the
        // SelectableGripper signature.
        JoinPoint point = Factory.makeJP(setGripperSelectionPart, this, this, gripper);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = gripper;
        state[2] = point;
        return (GripActionConfigBuilder) aspect.aroundAnnotatedMethod(new SetGripperSelectionCheckedClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public GripActionConfig build() {
        // Same two-slot layout as setEmptyGripperSelection; BuildClosure.run reads it.
        JoinPoint point = Factory.makeJP(buildPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (GripActionConfig) aspect.aroundMethod(new BuildClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    static final GripActionConfigBuilder setEmptyGripperSelectionBody(GripActionConfigBuilderImpl builder,
            JoinPoint point) {
        // Replaces any earlier selection with an empty one but still marks the config as
        // multi-gripper, unlike a fresh builder, whose flag is false.
        builder.selectableGripperOptional = OptionalImpl.empty();
        builder.isMultiGripperConfig = true;
        return builder;
    }

    static final GripActionConfigBuilder setOptionalSelectionBody(GripActionConfigBuilderImpl builder,
            Optional gripperSelection, JoinPoint point) {
        // Validation happens before any field is written, so a rejected Optional leaves the
        // builder unchanged.
        ArgumentValidationHelper.throwIfNotInternalImplementation(gripperSelection);

        builder.selectableGripperOptional = gripperSelection;
        builder.isMultiGripperConfig = true;
        return builder;
    }

    /**
     * Called from inside the not-null advice; it passes the same three-slot state on to
     * UncaughtExceptionAspect through SetOptionalSelectionClosure, which finally runs
     * setOptionalSelectionBody.
     */
    static final GripActionConfigBuilder setOptionalSelectionCheckedBody(GripActionConfigBuilderImpl builder,
            Optional gripperSelection, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = builder;
        state[1] = gripperSelection;
        state[2] = point;
        return (GripActionConfigBuilder) aspect.aroundMethod(new SetOptionalSelectionClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    static final GripActionConfigBuilder setGripperSelectionBody(GripActionConfigBuilderImpl builder,
            SelectableGripper gripper, JoinPoint point) {
        // The gripper is wrapped with OptionalImpl.of, so build() sees the same Optional type as
        // the Optional path stores.
        builder.selectableGripperOptional = OptionalImpl.of(gripper);
        builder.isMultiGripperConfig = true;
        return builder;
    }

    /**
     * The inner layer for the SelectableGripper overload; SetGripperSelectionClosure.run unpacks
     * this state and calls setGripperSelectionBody.
     */
    static final GripActionConfigBuilder setGripperSelectionCheckedBody(GripActionConfigBuilderImpl builder,
            SelectableGripper gripper, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = builder;
        state[1] = gripper;
        state[2] = point;
        return (GripActionConfigBuilder) aspect.aroundMethod(new SetGripperSelectionClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    static final GripActionConfig buildBody(GripActionConfigBuilderImpl builder, JoinPoint point) {
        // Reads the fields at call time and does not reset them, so each later build() reflects
        // any setters called in between.
        return new GripActionConfigImpl(builder.selectableGripperOptional, builder.isMultiGripperConfig);
    }

    /**
     * One Factory, tied to this class, creates all four static parts. Each makeMethodSig call
     * gives modifiers, name, declaring type, parameter types, parameter names, exceptions and
     * return type as strings. The two setGripperSelection overloads differ only in their parameter
     * type and parameter name strings.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("GripActionConfigBuilderImpl.java", GripActionConfigBuilderImpl.class);
        setEmptyGripperSelectionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setEmptyGripperSelection",
                "com.ur.polyscope.gripper.internal.GripActionConfigBuilderImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder"),
                18);
        setOptionalSelectionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGripperSelection",
                "com.ur.polyscope.gripper.internal.GripActionConfigBuilderImpl", "com.ur.urcap.api.util.Optional",
                "gripperSelection", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder"),
                25);
        setGripperSelectionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGripperSelection",
                "com.ur.polyscope.gripper.internal.GripActionConfigBuilderImpl",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper",
                "gripper", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder"),
                33);
        buildPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "build", "com.ur.polyscope.gripper.internal.GripActionConfigBuilderImpl", "",
                "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfig"),
                40);
    }
}
