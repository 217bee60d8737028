/*
 * Registers gripper capabilities: each public register method records a join point and runs its
 * work through two wrapped layers, a not-null argument check and then an uncaught-exception
 * handler, before a static do-method does the work. The do-methods share the instance state set by
 * init, the gripper context and the contribution class, so init must run before any registration.
 * Width, force, speed and vacuum each check that registration is allowed right now and that their
 * key is not already in the context, then append a new parameter to it. Multi-gripper registration
 * is guarded by a flag instead, builds or reuses the gripper list, and maps each gripper to the
 * capabilities that its definition holds.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.gripper.internal.gripper.params.GripForceParam;
import com.ur.polyscope.gripper.internal.gripper.params.GripVacuumParam;
import com.ur.polyscope.gripper.internal.gripper.params.SpeedParam;
import com.ur.polyscope.gripper.internal.gripper.params.WidthParam;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.CalledOutsideGripperConfigurationPhase;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.capability.CapabilityAlreadyRegistered;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperList;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListBuilder;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.LessThanTwoGrippers;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperCapabilitiesImpl implements GripperCapabilities {

    /**
     * Used only in messages for the multi-gripper capability; it is never added to the context as
     * a param, so repeat registrations are caught by isMultiGripperRegistered.
     */
    private static final String MULTI_GRIPPER = "MultiGripper";

    /**
     * Shared source of the static join point descriptions below; it is declared first because
     * static fields are initialised top to bottom and every StaticPart field calls it.
     */
    private static final Factory JOIN_POINT_FACTORY = new Factory("GripperCapabilitiesImpl.java", GripperCapabilitiesImpl.class);

    private final TextResource textResource;
    /**
     * Given to each parameter created below through setProgramTreeRenderingProvider.
     */
    private final Provider<ProgramTreeRenderingTriggerer> programTreeRenderingProvider;
    private final Localization localization;

    /**
     * Null until init runs; every register path dereferences it, so init must come first.
     */
    private GripperContext context;
    /**
     * Class of the contribution passed to init; its simple name goes into duplicate-registration
     * messages, and the class itself goes to the gripper list builder and to the multi-gripper
     * capability.
     */
    private Class<? extends GripperContribution> gripperContributionClass;
    /**
     * Set on the first multi-gripper registration and never cleared, so only one such registration
     * per instance can pass.
     */
    private boolean isMultiGripperRegistered;

    @Inject
    public GripperCapabilitiesImpl(final ProgramTreeRenderingTriggerer programTreeRenderingTrigger, final TextResource textResource, Localization localization) {
        this.textResource = textResource;
        // The anonymous Provider's get() always returns the same injected triggerer.
        programTreeRenderingProvider = new Provider<ProgramTreeRenderingTriggerer>() {
            public ProgramTreeRenderingTriggerer get() {
                return programTreeRenderingTrigger;
            }
        };
        this.localization = localization;
    }

    /**
     * Must be called before any register method; contribution must be non-null, since its class is
     * read at once.
     */
    public void init(GripperContext context, GripperContribution contribution) {
        this.context = context;
        this.gripperContributionClass = contribution.getClass();
    }

    @Override
    public WidthCapability registerWidthCapability(double minWidth, double maxWidth, double defaultGripWidth, double defaultReleaseWidth, @NotNull Length.Unit unit) {
        // Captures this as both caller and target, plus the five arguments in order, so the
        // aspects see the original call.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointWidth, this, this, new Object[]{minWidth, maxWidth, defaultGripWidth, defaultReleaseWidth, unit});
        // The not-null argument check runs first, then the uncaught-exception handler, then the body
        return (WidthCapability) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new WidthUncaughtClosure(new Object[]{this, minWidth, maxWidth, defaultGripWidth, defaultReleaseWidth, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static signature of registerWidthCapability used to build its join points; created once,
     * after JOIN_POINT_FACTORY.
     */
    private static final JoinPoint.StaticPart joinPointWidth = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("1", "registerWidthCapability", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "double:double:double:double:com.ur.urcap.api.domain.value.simple.Length$Unit", "minWidth:maxWidth:defaultGripWidth:defaultReleaseWidth:unit", "", "com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability"), 69);

    /**
     * Second layer: WidthUncaughtClosure calls it once the not-null check passes, and it runs the
     * body through UncaughtExceptionAspect by way of WidthBodyClosure.
     */
    static final WidthCapability uncaughtRegisterWidthCapability(GripperCapabilitiesImpl capabilities, double minWidth, double maxWidth, double defaultGripWidth, double defaultReleaseWidth, Length.Unit unit, JoinPoint thisJoinPoint) {
        return (WidthCapability) UncaughtExceptionAspect.aspectOf().aroundMethod(new WidthBodyClosure(new Object[]{capabilities, minWidth, maxWidth, defaultGripWidth, defaultReleaseWidth, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The scope check runs before the duplicate check, so a call outside the configuration phase
     * reports that error even when the key is already present.
     */
    static final WidthCapability doRegisterWidthCapability(GripperCapabilitiesImpl capabilities, double minWidth, double maxWidth, double defaultGripWidth, double defaultReleaseWidth, Length.Unit unit, JoinPoint thisJoinPoint) {
        com.ur.polyscope.valueobjects.Length.Unit lengthUnit = com.ur.polyscope.valueobjects.Length.Unit.internal(unit);
        capabilities.checkIfRegisteredOutsideScope("WIDTH");
        capabilities.checkIfCapabilityAlreadyRegistered("WIDTH");
        WidthParam param = new WidthParam("WIDTH", capabilities.textResource.width(), com.ur.polyscope.valueobjects.Length.from(minWidth, lengthUnit), (com.ur.polyscope.valueobjects.Length) com.ur.polyscope.valueobjects.Length.from(maxWidth, unit), (com.ur.polyscope.valueobjects.Length) com.ur.polyscope.valueobjects.Length.from(defaultGripWidth, unit), (com.ur.polyscope.valueobjects.Length) com.ur.polyscope.valueobjects.Length.from(defaultReleaseWidth, unit));
        param.setProgramTreeRenderingProvider(capabilities.programTreeRenderingProvider);
        // Appending is the last step, so any throw above leaves the context without a WIDTH param;
        // the key matches the one checkIfCapabilityAlreadyRegistered looks for.
        capabilities.context.appendParam(param);
        return param;
    }

    @Override
    public GripForceCapability registerGrippingForceCapability(double minForce, double maxForce, double defaultGripForce, @NotNull Force.Unit unit) {
        // Same layering as width, but with four arguments, since force has a single default value
        // and no release default.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointForce, this, this, new Object[]{minForce, maxForce, defaultGripForce, unit});
        return (GripForceCapability) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new ForceUncaughtClosure(new Object[]{this, minForce, maxForce, defaultGripForce, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart joinPointForce = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("1", "registerGrippingForceCapability", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "double:double:double:com.ur.urcap.api.domain.value.simple.Force$Unit", "minForce:maxForce:defaultGripForce:unit", "", "com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability"), 88);

    static final GripForceCapability uncaughtRegisterGrippingForceCapability(GripperCapabilitiesImpl capabilities, double minForce, double maxForce, double defaultGripForce, Force.Unit unit, JoinPoint thisJoinPoint) {
        return (GripForceCapability) UncaughtExceptionAspect.aspectOf().aroundMethod(new ForceBodyClosure(new Object[]{capabilities, minForce, maxForce, defaultGripForce, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds a GripForceParam from min, max and default grip force, each converted with the given
     * unit; as with width, both checks come before the append.
     */
    static final GripForceCapability doRegisterGrippingForceCapability(GripperCapabilitiesImpl capabilities, double minForce, double maxForce, double defaultGripForce, Force.Unit unit, JoinPoint thisJoinPoint) {
        capabilities.checkIfRegisteredOutsideScope("FORCE");
        capabilities.checkIfCapabilityAlreadyRegistered("FORCE");
        GripForceParam param = new GripForceParam("FORCE", capabilities.textResource.force(), com.ur.polyscope.valueobjects.Force.from(minForce, unit), com.ur.polyscope.valueobjects.Force.from(maxForce, unit), com.ur.polyscope.valueobjects.Force.from(defaultGripForce, unit));
        param.setProgramTreeRenderingProvider(capabilities.programTreeRenderingProvider);
        capabilities.context.appendParam(param);
        return param;
    }

    @Override
    public SpeedCapability registerSpeedCapability(double minSpeed, double maxSpeed, double defaultGripSpeed, double defaultReleaseSpeed, @NotNull Speed.Unit unit) {
        // Same layering as width; speed keeps separate grip and release defaults, so four values
        // plus the unit go into the state array.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointSpeed, this, this, new Object[]{minSpeed, maxSpeed, defaultGripSpeed, defaultReleaseSpeed, unit});
        return (SpeedCapability) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new SpeedUncaughtClosure(new Object[]{this, minSpeed, maxSpeed, defaultGripSpeed, defaultReleaseSpeed, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart joinPointSpeed = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("1", "registerSpeedCapability", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "double:double:double:double:com.ur.urcap.api.domain.value.simple.Speed$Unit", "minSpeed:maxSpeed:defaultGripSpeed:defaultReleaseSpeed:unit", "", "com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability"), 104);

    static final SpeedCapability uncaughtRegisterSpeedCapability(GripperCapabilitiesImpl capabilities, double minSpeed, double maxSpeed, double defaultGripSpeed, double defaultReleaseSpeed, Speed.Unit unit, JoinPoint thisJoinPoint) {
        return (SpeedCapability) UncaughtExceptionAspect.aspectOf().aroundMethod(new SpeedBodyClosure(new Object[]{capabilities, minSpeed, maxSpeed, defaultGripSpeed, defaultReleaseSpeed, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Appends a SpeedParam under the key SPEED after the scope and duplicate checks; min, max,
     * grip and release speeds all use the caller's unit.
     */
    static final SpeedCapability doRegisterSpeedCapability(GripperCapabilitiesImpl capabilities, double minSpeed, double maxSpeed, double defaultGripSpeed, double defaultReleaseSpeed, Speed.Unit unit, JoinPoint thisJoinPoint) {
        capabilities.checkIfRegisteredOutsideScope("SPEED");
        capabilities.checkIfCapabilityAlreadyRegistered("SPEED");
        SpeedParam param = new SpeedParam("SPEED", capabilities.textResource.speed(), com.ur.polyscope.valueobjects.Speed.from(minSpeed, unit), com.ur.polyscope.valueobjects.Speed.from(maxSpeed, unit), com.ur.polyscope.valueobjects.Speed.from(defaultGripSpeed, unit), com.ur.polyscope.valueobjects.Speed.from(defaultReleaseSpeed, unit));
        param.setProgramTreeRenderingProvider(capabilities.programTreeRenderingProvider);
        capabilities.context.appendParam(param);
        return param;
    }

    @Override
    public GripVacuumCapability registerGrippingVacuumCapability(double minVacuum, double maxVacuum, double defaultGripVacuum, @NotNull Pressure.Unit unit) {
        // Mirrors force: three pressure values and a unit, wrapped first by the not-null layer.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointVacuum, this, this, new Object[]{minVacuum, maxVacuum, defaultGripVacuum, unit});
        return (GripVacuumCapability) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new VacuumUncaughtClosure(new Object[]{this, minVacuum, maxVacuum, defaultGripVacuum, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart joinPointVacuum = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("1", "registerGrippingVacuumCapability", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "double:double:double:com.ur.urcap.api.domain.value.simple.Pressure$Unit", "minVacuum:maxVacuum:defaultGripVacuum:unit", "", "com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability"), 122);

    static final GripVacuumCapability uncaughtRegisterGrippingVacuumCapability(GripperCapabilitiesImpl capabilities, double minVacuum, double maxVacuum, double defaultGripVacuum, Pressure.Unit unit, JoinPoint thisJoinPoint) {
        return (GripVacuumCapability) UncaughtExceptionAspect.aspectOf().aroundMethod(new VacuumBodyClosure(new Object[]{capabilities, minVacuum, maxVacuum, defaultGripVacuum, unit, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Registers the VACUUM key; the values become internal Pressure objects with the given unit
     * before the param is appended.
     */
    static final GripVacuumCapability doRegisterGrippingVacuumCapability(GripperCapabilitiesImpl capabilities, double minVacuum, double maxVacuum, double defaultGripVacuum, Pressure.Unit unit, JoinPoint thisJoinPoint) {
        capabilities.checkIfRegisteredOutsideScope("VACUUM");
        capabilities.checkIfCapabilityAlreadyRegistered("VACUUM");
        GripVacuumParam param = new GripVacuumParam("VACUUM", capabilities.textResource.vacuum(), com.ur.polyscope.valueobjects.Pressure.from(minVacuum, unit), com.ur.polyscope.valueobjects.Pressure.from(maxVacuum, unit), com.ur.polyscope.valueobjects.Pressure.from(defaultGripVacuum, unit));
        param.setProgramTreeRenderingProvider(capabilities.programTreeRenderingProvider);
        capabilities.context.appendParam(param);
        return param;
    }

    @Override
    public MultiGripperCapability registerMultiGripperCapability(@NotNull GripperListProvider gripperListProvider) {
        // The single provider is the only join point argument.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointMultiGripper, this, this, gripperListProvider);
        return (MultiGripperCapability) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new MultiGripperUncaughtClosure(new Object[]{this, gripperListProvider, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart joinPointMultiGripper = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("1", "registerMultiGripperCapability", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.GripperListProvider", "gripperListProvider", "", "com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability"), 139);

    static final MultiGripperCapability uncaughtRegisterMultiGripperCapability(GripperCapabilitiesImpl capabilities,
                                                                                GripperListProvider gripperListProvider, JoinPoint thisJoinPoint) {
        return (MultiGripperCapability) UncaughtExceptionAspect.aspectOf().aroundMethod(new MultiGripperBodyClosure(new Object[]{capabilities, gripperListProvider, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Order matters: the flag check both tests and sets isMultiGripperRegistered after the scope
     * check passes, so a throw while building grippers still leaves the flag set and a later call
     * is refused.
     */
    static final MultiGripperCapability doRegisterMultiGripperCapability(GripperCapabilitiesImpl capabilities,
                                                                                GripperListProvider gripperListProvider, JoinPoint thisJoinPoint) {
        capabilities.checkIfRegisteredOutsideScope(MULTI_GRIPPER);
        capabilities.checkIfMultiGripperAlreadyRegistered(MULTI_GRIPPER);
        // May reuse grippers already in the context instead of asking the provider.
        List<SelectableGripper> gripperList = capabilities.createGrippers(gripperListProvider);
        HashMap<SelectableGripper, RegisteredCapabilities> capabilityMap = capabilities.createCapabilityMap(capabilities.context, gripperList);
        // Installs the gripper set in the context before returning; the same gripperList object
        // goes to the set provider and to the returned capability.
        capabilities.context.setGripperSetProvider(new GripperSetProviderImpl(gripperList));
        return new MultiGripperCapabilityImpl(gripperList, capabilityMap,capabilities.gripperContributionClass);
    }

    /**
     * Always returns a new list: a copy of the context's grippers if any exist, otherwise the
     * provider's list read with the current locale. Example: a context holding grippers A and B
     * yields [A, B], and the provider is never called.
     */
    private List<SelectableGripper> createGrippers(GripperListProvider gripperListProvider) {
        if (isAlreadyLoaded()) {
            return new ArrayList<>(context.getGrippers());
        }

        // The builder is bound to the contribution class before the provider fills it.
        GripperListBuilder gripperListBuilder = new GripperListBuilderImpl(gripperContributionClass);

        Locale locale = localization.getLocale();
        GripperList gripperList = gripperListProvider.getGripperList(gripperListBuilder, locale);
        // A null result is rejected here with LessThanTwoGrippers; this method does not check the
        // number of grippers.
        checkIfGripperListNull(gripperList);

        List<SelectableGripper> grippers = new ArrayList<>();
        // Copies every element in iteration order; duplicates are kept, and an empty list yields
        // an empty result.
        Iterator<SelectableGripper> iterator = gripperList.iterator();

        while (iterator.hasNext()) {
            grippers.add(iterator.next());
        }
        return grippers;
    }

    /**
     * True when the context already holds at least one gripper, which switches createGrippers to
     * reuse them.
     */
    private boolean isAlreadyLoaded() {
        return !context.getGrippers().isEmpty();
    }

    private void checkIfGripperListNull(GripperList gripperList) {
        if (gripperList == null) {

            throw new LessThanTwoGrippers("Gripper list must have at least two grippers");

        }
    }

    private HashMap<SelectableGripper, RegisteredCapabilities> createCapabilityMap(@NotNull GripperContext context, List<SelectableGripper> grippers) {

        JoinPoint thisJoinPoint = Factory.makeJP(joinPointCreateCapabilityMap, this, this, context, grippers);
        return (HashMap<SelectableGripper, RegisteredCapabilities>) NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new CapabilityMapClosure(new Object[]{this, context, grippers, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart joinPointCreateCapabilityMap = JOIN_POINT_FACTORY.makeSJP("method-execution", JOIN_POINT_FACTORY.makeMethodSig("2", "createCapabilityMap", "com.ur.polyscope.gripper.internal.gripper.GripperCapabilitiesImpl", "com.ur.polyscope.gripper.internal.gripper.GripperContext:java.util.List", "context:grippers", "", "java.util.HashMap"), 175);

    /**
     * Builds one entry per gripper from the params definition that the context holds for it.
     * Example: grippers [A, B] give {A -> capabilities of A's definition, B -> capabilities of B's
     * definition}; an empty list gives an empty map.
     */
    static final HashMap doCreateCapabilityMap(GripperCapabilitiesImpl capabilities, GripperContext context, List grippers, JoinPoint thisJoinPoint) {
        HashMap<SelectableGripper, RegisteredCapabilities> capabilityMap = new HashMap<>();

        for (SelectableGripper selectableGripper : (List<SelectableGripper>) grippers) {
            RegisteredCapabilities registeredCapabilities = new RegisteredCapabilitiesImpl(context.getParamsDefinition(selectableGripper));
            // Grippers that are equal under equals and hashCode share a key, so a later one
            // replaces the earlier entry.
            capabilityMap.put(selectableGripper, registeredCapabilities);
        }

        return capabilityMap;
    }

    /**
     * Throws CalledOutsideGripperConfigurationPhase whenever the context currently disallows
     * registration, and names the capability in the message.
     */
    private void checkIfRegisteredOutsideScope(String capability) {
        if (!context.isCapabilityRegistrationAllowed()) {
            throw new CalledOutsideGripperConfigurationPhase("Cannot register `" + capability + "` capability outside the scope of GripperContribution.configureGripper()");
        }
    }

    /**
     * Looks the key up among the context's params; a key already present throws
     * CapabilityAlreadyRegistered.
     */
    private void checkIfCapabilityAlreadyRegistered(String capability) {
        if (context.containsParam(capability)) {
            throwAlreadyRegistered(capability);
        }
    }

    /**
     * Test-and-set: the first call passes and sets the flag, and any later call throws before
     * reaching the assignment.
     */
    private void checkIfMultiGripperAlreadyRegistered(String capability) {
        if (isMultiGripperRegistered) {
            throwAlreadyRegistered(capability);
        }
        isMultiGripperRegistered = true;
    }

    private void throwAlreadyRegistered(String capability) {
        // Example: for key FORCE and a contribution class with simple name DemoGripper, the
        // message reads Capability `FORCE` already registered for DemoGripper.
        throw new CapabilityAlreadyRegistered("Capability `" + capability + "` already registered for " + gripperContributionClass.getSimpleName());
    }
}
