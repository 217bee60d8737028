/*
 * Holds the settings of a gripper node whose action is undefined: a fixed UNDEFINED config type,
 * an optional gripper selection, a multi-gripper flag, and a gripper device that can be attached
 * later. getConfigType, getGripperSelection and isForMultiGripper do not read their fields
 * directly; each builds a JoinPoint from static metadata, packs itself and that join point into a
 * closure, and lets UncaughtExceptionAspect.aroundMethod produce the result, which is then cast
 * back. The matching static ...Body methods hold the plain logic and take the instance explicitly.
 * The device getter and setter bypass the aspect.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.UndefinedActionConfig;
import com.ur.urcap.api.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UndefinedActionConfigImpl implements UndefinedActionConfig, GripperDeviceProvider {

    /**
     * Fixed at construction and exposed only through getGripperSelectionBody.
     */
    private Optional<SelectableGripper> selectableGripperOptional;
    private boolean isMultiGripperConfig;
    /**
     * Empty on every new instance, since the constructor takes no device; only setGripperDevice
     * makes it present.
     */
    private Optional<GripperDevice> gripperDeviceOptional;

    // Join point metadata for the calls routed through UncaughtExceptionAspect
    private static JoinPoint.StaticPart getConfigTypeJoinPoint;
    private static JoinPoint.StaticPart getGripperSelectionJoinPoint;
    private static JoinPoint.StaticPart isForMultiGripperJoinPoint;

    static {
        // Runs when the class loads, so the join point fields are set before any getter builds a
        // JoinPoint from them.
        initJoinPoints();
    }

    public UndefinedActionConfigImpl(Optional<SelectableGripper> selectableGripperOptional, boolean isMultiGripperConfig) {
        this.selectableGripperOptional = selectableGripperOptional;
        this.isMultiGripperConfig = isMultiGripperConfig;
        this.gripperDeviceOptional = OptionalImpl.empty();
    }

    @Override
    public GripperNodeConfig.ConfigType getConfigType() {
        // Combines the static metadata with this instance as both the executing object and the
        // target.
        JoinPoint point = Factory.makeJP(getConfigTypeJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The instance goes first and the join point second, the layout the closure is given.
        Object[] state = new Object[]{this, point};
        // aroundMethod returns Object, so the result is cast back to ConfigType.
        return (GripperNodeConfig.ConfigType) aspect.aroundMethod(
                new UndefinedGetConfigTypeClosure(state).linkClosureAndJoinPoint(69648));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Optional<SelectableGripper> getGripperSelection() {
        JoinPoint point = Factory.makeJP(getGripperSelectionJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[]{this, point};
        return (Optional<SelectableGripper>) aspect.aroundMethod(
                new UndefinedGetGripperSelectionClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void setGripperDevice(GripperDevice gripperDevice) {
        // Wraps the device with OptionalImpl.of, replacing any earlier one; no method here resets
        // it to empty.
        this.gripperDeviceOptional = OptionalImpl.of(gripperDevice);
    }

    @Override
    public Optional<GripperDevice> getGripperDevice() {
        return gripperDeviceOptional;
    }

    @Override
    public boolean isForMultiGripper() {
        JoinPoint point = Factory.makeJP(isForMultiGripperJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[]{this, point};
        // Conversions.booleanValue unboxes the aspect's Object result into the primitive boolean.
        return Conversions.booleanValue(aspect.aroundMethod(
                new UndefinedIsForMultiGripperClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Ignores both parameters and always returns UNDEFINED, whatever the selection or
     * multi-gripper state.
     */
    static final GripperNodeConfig.ConfigType getConfigTypeBody(UndefinedActionConfigImpl config, JoinPoint point) {
        return GripperNodeConfig.ConfigType.UNDEFINED;
    }

    /**
     * Reads the field from the passed instance, which is why these bodies are static and take the
     * config as a parameter.
     */
    static final Optional<SelectableGripper> getGripperSelectionBody(UndefinedActionConfigImpl config, JoinPoint point) {
        return config.selectableGripperOptional;
    }

    static final boolean isForMultiGripperBody(UndefinedActionConfigImpl config, JoinPoint point) {
        return config.isMultiGripperConfig;
    }

    /**
     * Builds one static join point per aspect-routed getter; each signature names the method, the
     * declaring class and the return type, with empty parameter and exception fields because the
     * getters take no arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UndefinedActionConfigImpl.java", UndefinedActionConfigImpl.class);
        getConfigTypeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType",
                "com.ur.polyscope.gripper.internal.UndefinedActionConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig$ConfigType"),
                24);
        getGripperSelectionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperSelection",
                "com.ur.polyscope.gripper.internal.UndefinedActionConfigImpl", "", "", "",
                "com.ur.urcap.api.util.Optional"), 29);
        isForMultiGripperJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isForMultiGripper",
                "com.ur.polyscope.gripper.internal.UndefinedActionConfigImpl", "", "", "", "boolean"), 44);
    }

}
