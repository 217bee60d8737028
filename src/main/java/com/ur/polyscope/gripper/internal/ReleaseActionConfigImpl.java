/*
 * Holds a release-action gripper configuration: a selection and a multi-gripper flag, both fixed
 * at construction, plus a gripper device that starts empty and may be set later. Most public
 * methods make a join point from a static part, pack this instance and any argument into a
 * closure, and let an aspect's around advice proceed into a static *Body method. The getters go
 * through UncaughtExceptionAspect, and setGripperDevice goes through NotNullArgumentAspect only.
 * getGripperDevice has no advice and reads its field directly.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ReleaseActionConfigImpl implements ReleaseActionConfig, GripperDeviceProvider {

    /**
     * Stored exactly as the constructor receives it; the constructor does no null check and makes
     * no copy.
     */
    private final Optional<SelectableGripper> selectableGripperOptional;
    private final boolean isMultiGripperConfig;
    /**
     * Not final because setGripperDeviceBody replaces it after construction; the other two fields
     * never change.
     */
    private Optional<GripperDevice> gripperDeviceOptional;
    private static JoinPoint.StaticPart getConfigTypePart;
    private static JoinPoint.StaticPart getGripperSelectionPart;
    private static JoinPoint.StaticPart setGripperDevicePart;
    private static JoinPoint.StaticPart isForMultiGripperPart;

    static {
        // Fills the static parts before any instance method can pass them to Factory.makeJP.
        initJoinPoints();
    }

    public ReleaseActionConfigImpl(Optional<SelectableGripper> selectableGripperOptional, boolean isMultiGripperConfig) {
        this.selectableGripperOptional = selectableGripperOptional;
        this.isMultiGripperConfig = isMultiGripperConfig;
        // Starts empty, so getGripperDevice has a value to return before setGripperDevice is ever
        // called.
        this.gripperDeviceOptional = OptionalImpl.empty();
    }

    @Override
    public GripperNodeConfig.ConfigType getConfigType() {
        JoinPoint point = Factory.makeJP(getConfigTypePart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = point;
        // aroundMethod returns Object, so the value from getConfigTypeBody is cast back to the
        // enum.
        return (GripperNodeConfig.ConfigType) aspect.aroundMethod(new GetConfigTypeClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public Optional<SelectableGripper> getGripperSelection() {
        JoinPoint point = Factory.makeJP(getGripperSelectionPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = point;
        // The result is the same Optional instance that was given to the constructor, cast from
        // Object.
        return (Optional) aspect.aroundMethod(new GetGripperSelectionClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void setGripperDevice(@NotNull GripperDevice gripperDevice) {
        GripperDevice device = gripperDevice;
        JoinPoint point = Factory.makeJP(setGripperDevicePart, this, this, device);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = device;
        args[2] = point;
        // The advice result is ignored because the body returns nothing, and
        // SetGripperDeviceClosure returns null.
        aspect.aroundAnnotatedMethod(new SetGripperDeviceClosure(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public Optional<GripperDevice> getGripperDevice() {
        // Returns the field as it is at that moment: empty until setGripperDevice has run, and the
        // most recently set device after that.
        return this.gripperDeviceOptional;
    }

    @Override
    public boolean isForMultiGripper() {
        JoinPoint point = Factory.makeJP(isForMultiGripperPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = point;
        // IsForMultiGripperClosure boxes the flag into an Object, and Conversions.booleanValue
        // unboxes it here.
        return Conversions.booleanValue(aspect.aroundMethod(new IsForMultiGripperClosure(args)
                .linkClosureAndJoinPoint(69648)));
    }

    // Method bodies, run by the aspect closures
    static final GripperNodeConfig.ConfigType getConfigTypeBody(ReleaseActionConfigImpl config, JoinPoint point) {
        // The same constant for every instance; neither parameter is read.
        return GripperNodeConfig.ConfigType.RELEASE_ACTION;
    }

    static final Optional getGripperSelectionBody(ReleaseActionConfigImpl config, JoinPoint point) {
        return config.selectableGripperOptional;
    }

    static final void setGripperDeviceBody(ReleaseActionConfigImpl config, GripperDevice gripperDevice,
            JoinPoint point) {
        // Each call replaces the previous device; nothing in this class sets the field back to
        // empty.
        config.gripperDeviceOptional = OptionalImpl.of(gripperDevice);
    }

    static final boolean isForMultiGripperBody(ReleaseActionConfigImpl config, JoinPoint point) {
        return config.isMultiGripperConfig;
    }

    private static void initJoinPoints() {
        // Each signature below must match its public method's modifiers, name, parameters and
        // return type, so the join points describe the right method.
        Factory factory = new Factory("ReleaseActionConfigImpl.java", ReleaseActionConfigImpl.class);
        getConfigTypePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType", "com.ur.polyscope.gripper.internal.ReleaseActionConfigImpl",
                "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig$ConfigType"),
                24);
        getGripperSelectionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperSelection",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigImpl", "", "", "",
                "com.ur.urcap.api.util.Optional"), 29);
        setGripperDevicePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGripperDevice",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigImpl",
                "com.ur.urcap.api.domain.device.gripper.GripperDevice", "gripperDevice", "", "void"), 34);
        isForMultiGripperPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isForMultiGripper",
                "com.ur.polyscope.gripper.internal.ReleaseActionConfigImpl", "", "", "", "boolean"), 44);
    }
}
