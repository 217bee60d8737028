/*
 * Lets a gripper contribution register script generators for five feedback signals (grip detected,
 * release detected, holding, not holding, actual width) and records each in the shared
 * GripperContext. Each public register method builds a join point from a precomputed static part,
 * packs this instance, its arguments and that join point into a state array, and gives the
 * null-argument advice a closure over that array. For grip and release detection the closure first
 * goes through a wrapper body that adds the uncaught-exception advice; the other three go straight
 * to their body. Every body rejects registration outside the configuration phase, rejects a second
 * definition under the same script function name, and otherwise appends a new feedback definition.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.gripper.internal.gripper.feedback.BooleanFeedbackDefinition;
import com.ur.polyscope.gripper.internal.gripper.feedback.LengthFeedbackDefinition;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.contribution.driver.gripper.CalledOutsideGripperConfigurationPhase;
import com.ur.urcap.api.contribution.driver.gripper.capability.CapabilityAlreadyRegistered;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripDetectedParameters;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperFeedbackCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.ReleaseDetectedParameters;
import com.ur.urcap.api.domain.value.simple.Length;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperFeedbackCapabilitiesImpl implements GripperFeedbackCapabilities {

    /**
     * Capability names appear only in error messages; the script function names used as duplicate
     * keys are separate literals in the bodies.
     */
    private static final String GRIP_DETECTION = "Grip Detection";
    private static final String RELEASE_DETECTION = "Release Detection";
    private static final String HOLDING = "Holding";
    private static final String NOT_HOLDING = "Not Holding";
    private static final String ACTUAL_WIDTH = "Actual Width";

    /**
     * Shared registration state: says whether registration is allowed right now and holds the
     * feedback definitions that duplicate checks read and bodies append to.
     */
    private final GripperContext gripperContext;
    /**
     * Used only for its simple name in the already-registered message.
     */
    private final Class<?> contributionClass;

    /**
     * One static part per register method, built once in the static initializer and reused for
     * every join point that method creates.
     */
    private static JoinPoint.StaticPart gripDetectedStaticPart;
    private static JoinPoint.StaticPart releaseDetectedStaticPart;
    private static JoinPoint.StaticPart holdingStaticPart;
    private static JoinPoint.StaticPart notHoldingStaticPart;
    private static JoinPoint.StaticPart actualWidthStaticPart;

    static {
        // Register methods read these static parts, so they must be filled before any instance
        // exists; class initialization ensures that.
        initStaticParts();
    }

    /**
     * Only stores references; no check happens until a register method is called.
     */
    public GripperFeedbackCapabilitiesImpl(GripperContext gripperContext, Class<?> contributionClass) {
        this.gripperContext = gripperContext;
        this.contributionClass = contributionClass;
    }

    // Each registration runs through the null-argument aspect; the API methods are additionally
    // wrapped by the uncaught-exception aspect.
    @Override
    public void registerGripDetectedCapability(@NotNull ScriptCodeGenerator<GripDetectedParameters> scriptCodeGenerator) {
        // This object is both this and target of the join point, and the generator is its only
        // argument.
        JoinPoint point = Factory.makeJP(gripDetectedStaticPart, this, this, scriptCodeGenerator);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // Slot order must match the reads in GripDetectedWrapperClosure.run: instance, generator,
        // join point.
        Object[] state = new Object[] {this, scriptCodeGenerator, point};
        // If the advice proceeds, the closure calls gripDetectedWrapperBody, which wraps the
        // registration body in the uncaught-exception advice.
        aspect.aroundAnnotatedMethod(new GripDetectedWrapperClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Same shape as grip detection, using the release static part and
     * ReleaseDetectedWrapperClosure.
     */
    @Override
    public void registerReleaseDetectedCapability(@NotNull ScriptCodeGenerator<ReleaseDetectedParameters> scriptCodeGenerator) {
        JoinPoint point = Factory.makeJP(releaseDetectedStaticPart, this, this, scriptCodeGenerator);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] state = new Object[] {this, scriptCodeGenerator, point};
        aspect.aroundAnnotatedMethod(new ReleaseDetectedWrapperClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Unlike the two detection methods, this gives the null-argument advice a closure that calls
     * the body directly, with no uncaught-exception advice nested in between.
     */
    public void registerHoldingCapability(@NotNull ScriptCodeGenerator<GripDetectedParameters> scriptCodeGenerator) {
        JoinPoint point = Factory.makeJP(holdingStaticPart, this, this, scriptCodeGenerator);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] state = new Object[] {this, scriptCodeGenerator, point};
        aspect.aroundAnnotatedMethod(new HoldingRegistrationClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Same path as registerHoldingCapability, with the not-holding static part and closure.
     */
    public void registerNotHoldingCapability(@NotNull ScriptCodeGenerator<GripDetectedParameters> scriptCodeGenerator) {
        JoinPoint point = Factory.makeJP(notHoldingStaticPart, this, this, scriptCodeGenerator);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] state = new Object[] {this, scriptCodeGenerator, point};
        aspect.aroundAnnotatedMethod(new NotHoldingRegistrationClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    public void registerActualWidthCapability(@NotNull ScriptCodeGenerator<GripDetectedParameters> scriptCodeGenerator, @NotNull Length.Unit unit) {
        // Both the generator and the unit become arguments of the join point.
        JoinPoint point = Factory.makeJP(actualWidthStaticPart, this, this, scriptCodeGenerator, unit);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // Four slots here; ActualWidthRegistrationClosure reads the unit from index 2 and the join
        // point from index 3.
        Object[] state = new Object[] {this, scriptCodeGenerator, unit, point};
        aspect.aroundAnnotatedMethod(new ActualWidthRegistrationClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Throws CalledOutsideGripperConfigurationPhase whenever the context reports registration is
     * not allowed; the message names the capability, e.g. `Actual Width`.
     */
    private void checkIfRegisteredOutsideScope(String capabilityName) {
        if (!gripperContext.isCapabilityRegistrationAllowed()) {
            throw new CalledOutsideGripperConfigurationPhase("Cannot register `" + capabilityName + "` feedback capability " +
                    "outside the scope of GripperContribution.configureGripper()");
        }
    }

    /**
     * Duplicates are keyed by script function name, not by generator: a second holding
     * registration finds is_holding already present and throws, whatever generator it passes.
     */
    private void checkIfFeedbackCapabilityAlreadyRegistered(String capabilityName, String scriptFunction) {
        if (gripperContext.hasFeedbackDefinitions(scriptFunction)) {
            throwAlreadyRegistered(capabilityName);
        }
    }

    /**
     * With a contribution class whose simple name is MyGripper, a repeat holding registration
     * yields "Feedback Capability `Holding` already registered for MyGripper".
     */
    private void throwAlreadyRegistered(String capabilityName) {
        throw new CapabilityAlreadyRegistered("Feedback Capability `" + capabilityName + "` already registered for " +
                contributionClass.getSimpleName());
    }

    /**
     * The phase check runs first, so a repeated call made outside configuration reports the phase
     * error rather than the duplicate; a definition is appended only when both checks pass.
     */
    static final void registerGripDetectedCapabilityBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        impl.checkIfRegisteredOutsideScope(GRIP_DETECTION);
        impl.checkIfFeedbackCapabilityAlreadyRegistered(GRIP_DETECTION, "is_grip_detected");
        // Each definition gets its own new parameters object, so a gripper selection set on one
        // does not reach another.
        impl.gripperContext.appendFeedbackDefinition(new BooleanFeedbackDefinition<>("is_grip_detected", scriptCodeGenerator, new GripperFeedbackParametersImpl()));
    }

    /**
     * Reached from GripDetectedWrapperClosure; it rebuilds the same three-slot state for
     * GripDetectedRegistrationClosure.
     */
    static final void gripDetectedWrapperBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[] {impl, scriptCodeGenerator, point};
        aspect.aroundMethod(new GripDetectedRegistrationClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Same checks and append as grip detection, under the is_release_detected key.
     */
    static final void registerReleaseDetectedCapabilityBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        impl.checkIfRegisteredOutsideScope(RELEASE_DETECTION);
        impl.checkIfFeedbackCapabilityAlreadyRegistered(RELEASE_DETECTION, "is_release_detected");
        impl.gripperContext.appendFeedbackDefinition(new BooleanFeedbackDefinition<>("is_release_detected", scriptCodeGenerator, new GripperFeedbackParametersImpl()));
    }

    /**
     * Release counterpart of gripDetectedWrapperBody.
     */
    static final void releaseDetectedWrapperBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[] {impl, scriptCodeGenerator, point};
        aspect.aroundMethod(new ReleaseDetectedRegistrationClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Keyed by is_holding and reached straight from the null-argument advice's closure.
     */
    static final void registerHoldingCapabilityBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        impl.checkIfRegisteredOutsideScope(HOLDING);
        impl.checkIfFeedbackCapabilityAlreadyRegistered(HOLDING, "is_holding");
        impl.gripperContext.appendFeedbackDefinition(new BooleanFeedbackDefinition<>("is_holding", scriptCodeGenerator, new GripperFeedbackParametersImpl()));
    }

    /**
     * Keyed by is_not_holding, separate from is_holding, so both can be registered.
     */
    static final void registerNotHoldingCapabilityBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, JoinPoint point) {
        impl.checkIfRegisteredOutsideScope(NOT_HOLDING);
        impl.checkIfFeedbackCapabilityAlreadyRegistered(NOT_HOLDING, "is_not_holding");
        impl.gripperContext.appendFeedbackDefinition(new BooleanFeedbackDefinition<>("is_not_holding", scriptCodeGenerator, new GripperFeedbackParametersImpl()));
    }

    /**
     * The only body that keeps a unit: the LengthFeedbackDefinition stores it next to the
     * generator.
     */
    static final void registerActualWidthCapabilityBody(GripperFeedbackCapabilitiesImpl impl,
            ScriptCodeGenerator scriptCodeGenerator, Length.Unit unit, JoinPoint point) {
        impl.checkIfRegisteredOutsideScope(ACTUAL_WIDTH);
        impl.checkIfFeedbackCapabilityAlreadyRegistered(ACTUAL_WIDTH, "actual_width");
        impl.gripperContext.appendFeedbackDefinition(new LengthFeedbackDefinition<>("actual_width", scriptCodeGenerator, new GripperFeedbackParametersImpl(), unit));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("GripperFeedbackCapabilitiesImpl.java", GripperFeedbackCapabilitiesImpl.class);
        gripDetectedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerGripDetectedCapability",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl",
                "com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator", "scriptCodeGenerator", "",
                "void"), 32);
        releaseDetectedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerReleaseDetectedCapability",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl",
                "com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator", "scriptCodeGenerator", "",
                "void"), 45);
        holdingStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerHoldingCapability",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl",
                "com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator", "scriptCodeGenerator", "",
                "void"), 58);
        notHoldingStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerNotHoldingCapability",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl",
                "com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator", "scriptCodeGenerator", "",
                "void"), 71);
        // Parameter types and names are colon-separated lists, so this entry lists two of each in
        // matching order.
        actualWidthStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerActualWidthCapability",
                "com.ur.polyscope.gripper.internal.gripper.GripperFeedbackCapabilitiesImpl",
                "com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator:com.ur.urcap.api.domain.value.simple.Length$Unit",
                "scriptCodeGenerator:unit", "", "void"), 83);
    }
}
