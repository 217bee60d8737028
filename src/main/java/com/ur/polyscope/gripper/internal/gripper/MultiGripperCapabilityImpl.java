/*
 * Exposes a fixed list of selectable grippers, lets a contributor read and toggle each gripper's
 * enabled flag, and looks up per-gripper registered capabilities. Each public method builds an
 * AspectJ join point and hands a closure to an aspect. getSelectableGrippers and
 * getRegisteredCapabilities go only through UncaughtExceptionAspect. isEnabled and setEnabled
 * first pass NotNullArgumentAspect, then go through the *Wrapped helpers into
 * UncaughtExceptionAspect, and only then reach their *Body methods. The bodies hold the logic, and
 * the ones that take a gripper check that a SelectableGripperImpl belongs to owningClass before
 * reading or changing it.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.capability.MultiGripperCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MultiGripperCapabilityImpl implements MultiGripperCapability {

    /**
     * Grippers in the order the caller supplied; the reference is kept as passed and is copied
     * only when handed out.
     */
    private final List<SelectableGripper> selectableGrippers;

    /**
     * Class given to each SelectableGripperImpl's throwIfWrongOwner before that gripper is read or
     * changed.
     */
    private final Class owningClass;
    /**
     * Capabilities keyed by gripper; a gripper without an entry gets a freshly built
     * RegisteredCapabilitiesImpl instead of null.
     */
    private Map<SelectableGripper, RegisteredCapabilities> registeredCapabilitiesMap;

    // join point descriptors handed to the aspects wrapping the public methods
    private static JoinPoint.StaticPart getSelectableGrippersPart;
    private static JoinPoint.StaticPart isEnabledPart;
    private static JoinPoint.StaticPart setEnabledPart;
    private static JoinPoint.StaticPart getRegisteredCapabilitiesPart;

    static {
        // Must run before any method builds a join point, since makeJP reads these static parts.
        initJoinPointParts();
    }

    public MultiGripperCapabilityImpl(List<SelectableGripper> selectableGrippers,
            Map<SelectableGripper, RegisteredCapabilities> registeredCapabilitiesMap,
            Class owningClass) {
        this.selectableGrippers = selectableGrippers;
        this.registeredCapabilitiesMap = registeredCapabilitiesMap;
        this.owningClass = owningClass;
    }

    @Override
    public List<SelectableGripper> getSelectableGrippers() {
        // The join point records this as both the executing object and the target, with no
        // arguments.
        JoinPoint point = Factory.makeJP(getSelectableGrippersPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[] {this, point};
        // The cast relies on the body returning a List through the aspect's around advice.
        return (List<SelectableGripper>) aspect.aroundMethod(
                new GetSelectableGrippersClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean isEnabled(@NotNull final SelectableGripper selectableGripper) {
        // The gripper is recorded as the join point's only argument, alongside the same value in
        // the closure state.
        JoinPoint point = Factory.makeJP(isEnabledPart, this, this, selectableGripper);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] args = new Object[] {this, selectableGripper, point};
        // Unboxes the Object the advice returns. The call passes NotNullArgumentAspect, then
        // UncaughtExceptionAspect in isEnabledWrapped, and only then isEnabledBody.
        return Conversions.booleanValue(aspect.aroundAnnotatedMethod(
                new IsEnabledNotNullClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @Override
    public void setEnabled(@NotNull final SelectableGripper selectableGripper, final boolean enabled) {
        // enabled is boxed because join point arguments and closure state are Object arrays.
        JoinPoint point = Factory.makeJP(setEnabledPart, this, this, selectableGripper,
                Conversions.booleanObject(enabled));
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] args = new Object[] {this, selectableGripper, Conversions.booleanObject(enabled), point};
        // The result is discarded: both setEnabled closures return null.
        aspect.aroundAnnotatedMethod(
                new SetEnabledNotNullClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public RegisteredCapabilities getRegisteredCapabilities(final SelectableGripper gripper) {
        // Unlike isEnabled and setEnabled, gripper carries no @NotNull, so only
        // UncaughtExceptionAspect wraps this call.
        JoinPoint point = Factory.makeJP(getRegisteredCapabilitiesPart, this, this, gripper);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[] {this, gripper, point};
        return (RegisteredCapabilities) aspect.aroundMethod(
                new GetRegisteredCapabilitiesClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Grippers of any other type pass without a check; for SelectableGripperImpl,
     * throwIfWrongOwner receives owningClass to compare against.
     */
    private void throwIfGripperNotOwnedByContributor(final SelectableGripper selectableGripper) {
        if (selectableGripper instanceof SelectableGripperImpl) {
            ((SelectableGripperImpl)selectableGripper).throwIfWrongOwner(owningClass);
        }
    }

    /**
     * The list is new but the grippers in it are shared, so enabling one through the returned list
     * affects this instance.
     */
    static final List<SelectableGripper> getSelectableGrippersBody(MultiGripperCapabilityImpl self, JoinPoint point) {
        // returns a mutable copy of the selectable grippers
        return new ArrayList<SelectableGripper>(self.selectableGrippers);
    }

    /**
     * The ownership check runs first, so a foreign gripper throws instead of reporting a state. A
     * gripper that does not implement Enableable is always reported as enabled.
     */
    static final boolean isEnabledBody(MultiGripperCapabilityImpl self, final SelectableGripper selectableGripper,
            JoinPoint point) {
        self.throwIfGripperNotOwnedByContributor(selectableGripper);
        final boolean isEnabled;
        if (selectableGripper instanceof Enableable) {
            isEnabled = ((Enableable) selectableGripper).isEnabled();
        } else {
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * Second layer of isEnabled, called from IsEnabledNotNullClosure; it wraps the body in
     * UncaughtExceptionAspect through IsEnabledInnerClosure and unboxes the result.
     */
    static final boolean isEnabledWrapped(MultiGripperCapabilityImpl self, SelectableGripper selectableGripper,
            JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[] {self, selectableGripper, point};
        return Conversions.booleanValue(aspect.aroundMethod(
                new IsEnabledInnerClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * After the ownership check, a gripper that is not Enableable is left unchanged, so isEnabled
     * still returns true for it after setEnabled(false).
     */
    static final void setEnabledBody(MultiGripperCapabilityImpl self, final SelectableGripper selectableGripper,
            final boolean enabled, JoinPoint point) {
        self.throwIfGripperNotOwnedByContributor(selectableGripper);
        if (selectableGripper instanceof Enableable) {
            ((Enableable) selectableGripper).setEnabled(enabled);
        }
    }

    /**
     * Second layer of setEnabled, reached from SetEnabledNotNullClosure; enabled is boxed again
     * for SetEnabledInnerClosure's state.
     */
    static final void setEnabledWrapped(MultiGripperCapabilityImpl self, SelectableGripper selectableGripper,
            boolean enabled, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[] {self, selectableGripper, Conversions.booleanObject(enabled), point};
        aspect.aroundMethod(
                new SetEnabledInnerClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final RegisteredCapabilities getRegisteredCapabilitiesBody(MultiGripperCapabilityImpl self,
            final SelectableGripper gripper, JoinPoint point) {
        self.throwIfGripperNotOwnedByContributor(gripper);
        // containsKey comes before get, so a key mapped to null returns null. A missing key yields
        // a new RegisteredCapabilitiesImpl on every call, so two calls for an unregistered gripper
        // return distinct objects.
        if(self.registeredCapabilitiesMap.containsKey(gripper)) {
            return self.registeredCapabilitiesMap.get(gripper);
        } else {
            return new RegisteredCapabilitiesImpl(new ParamsDefinition());
        }
    }

    /**
     * Builds one method-execution static part per public method; each signature lists the
     * declaring type, colon-separated parameter types and names, and the return type.
     */
    private static void initJoinPointParts() {
        Factory factory = new Factory("MultiGripperCapabilityImpl.java", MultiGripperCapabilityImpl.class);
        getSelectableGrippersPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSelectableGrippers",
                "com.ur.polyscope.gripper.internal.gripper.MultiGripperCapabilityImpl", "", "", "", "java.util.List"),
                28);
        isEnabledPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEnabled",
                "com.ur.polyscope.gripper.internal.gripper.MultiGripperCapabilityImpl",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper",
                "selectableGripper", "", "boolean"), 33);
        setEnabledPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setEnabled",
                "com.ur.polyscope.gripper.internal.gripper.MultiGripperCapabilityImpl",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper:boolean",
                "selectableGripper:enabled", "", "void"), 42);
        getRegisteredCapabilitiesPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRegisteredCapabilities",
                "com.ur.polyscope.gripper.internal.gripper.MultiGripperCapabilityImpl",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper",
                "gripper", "",
                "com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities"), 50);
    }
}
