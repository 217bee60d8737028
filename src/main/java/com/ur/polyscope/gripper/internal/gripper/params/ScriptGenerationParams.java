/*
 * Carries the values a gripper action needs for script generation: the selected gripper, force,
 * width, vacuum, speed, and the grip and release detection flags. Package code fills the fields
 * directly; a null value or a false supported flag means the gripper lacks that feature. Each
 * getter except the two supported checks builds a JoinPoint, wraps its matching static body method
 * in a closure, and hands that to UncaughtExceptionAspect.aroundMethod; the closure's run calls
 * the body, which returns the field or throws UnsupportedOperationException. The static join point
 * descriptors must be set before any getter runs.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class ScriptGenerationParams implements ActionParameters {

    /**
     * The fields have package access and no setters; null here means the feature is unsupported,
     * and the body methods throw instead of returning null.
     */
    SelectableGripper gripper;
    Force force;
    Length width;
    Pressure vacuum;
    Speed speed;
    /**
     * Each supported flag gates its enabled flag: the enabled value is only readable through its
     * getter when the matching supported flag is true.
     */
    boolean gripDetectionSupported;
    boolean gripDetectionEnabled;
    boolean releaseDetectionSupported;
    boolean releaseDetectionEnabled;

    // join point descriptors for the methods routed through the uncaught exception aspect
    private static JoinPoint.StaticPart forceJoinPoint;
    private static JoinPoint.StaticPart widthJoinPoint;
    private static JoinPoint.StaticPart vacuumJoinPoint;
    private static JoinPoint.StaticPart speedJoinPoint;
    private static JoinPoint.StaticPart gripperSelectionJoinPoint;
    private static JoinPoint.StaticPart gripDetectionEnabledJoinPoint;
    private static JoinPoint.StaticPart releaseDetectionEnabledJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Package-private, so instances are created and filled only from within this package; all
     * references start null and all flags false.
     */
    ScriptGenerationParams() {
        /*Package private constructor*/
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Force getForce() {
        // The join point names this instance as both this and target of the call.
        JoinPoint point = Factory.makeJP(forceJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The closure's state array must be {this, point} in that order, since GetForceClosure.run
        // reads the params from index 0 and the join point from index 1. Whatever aroundMethod
        // returns is cast to Force.
        return (Force) aspect.aroundMethod(new GetForceClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Length getWidth() {
        JoinPoint point = Factory.makeJP(widthJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Same routing as getForce; widthBody throws UnsupportedOperationException when width is
        // null.
        return (Length) aspect.aroundMethod(new GetWidthClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Pressure getVacuum() {
        JoinPoint point = Factory.makeJP(vacuumJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Same routing as getForce; vacuumBody throws UnsupportedOperationException when vacuum is
        // null.
        return (Pressure) aspect.aroundMethod(new GetVacuumClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Speed getSpeed() {
        JoinPoint point = Factory.makeJP(speedJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Same routing as getForce; speedBody throws UnsupportedOperationException when speed is
        // null.
        return (Speed) aspect.aroundMethod(new GetSpeedClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper
        getGripperSelection() {
        JoinPoint point = Factory.makeJP(gripperSelectionJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Same routing as getForce; a null gripper means multi-gripper selection is unsupported,
        // and the body throws.
        return (SelectableGripper) aspect.aroundMethod(new GetGripperSelectionClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the flag directly, without the aspect, so it never throws; callers can check it
     * before calling isGripDetectionEnabled.
     */
    public boolean isGripDetectionSupported() {
        return gripDetectionSupported;
    }

    public boolean isGripDetectionEnabled() {
        JoinPoint point = Factory.makeJP(gripDetectionEnabledJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // aroundMethod returns an Object, so the boxed boolean from the closure is unboxed here.
        return Conversions.booleanValue(aspect.aroundMethod(new IsGripDetectionEnabledClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Like isGripDetectionSupported, read directly and never throws.
     */
    public boolean isReleaseDetectionSupported() {
        return releaseDetectionSupported;
    }

    public boolean isReleaseDetectionEnabled() {
        JoinPoint point = Factory.makeJP(releaseDetectionEnabledJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Same routing as isGripDetectionEnabled; throws through the body when release detection
        // is unsupported.
        return Conversions.booleanValue(aspect.aroundMethod(new IsReleaseDetectionEnabledClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648)));
    }

    @Override
    public String toString() {
        // Unlike the getters, this never throws: absent optional values are left out and the four
        // flags are always printed. With only width set, the output is "{ScriptgenerationParams:
        // {Width: <width>, gripDetectionEnabled: false, …, releaseDetectionSupported: false}}".
        StringBuilder sb = new StringBuilder("{ScriptgenerationParams: {");
        // skip the gripper when it has no ID
        if (gripper != null && gripper.getId() != null) sb.append("Gripper: ").append(gripper).append(", ");
        if (width != null) sb.append("Width: ").append(width).append(", ");
        if (speed != null) sb.append("Speed: ").append(speed).append(", ");
        if (force != null) sb.append("Force: ").append(force).append(", ");
        if (vacuum != null) sb.append("Vacuum: ").append(vacuum).append(", ");
        sb.append("gripDetectionEnabled: ").append(gripDetectionEnabled).append(", ");
        sb.append("gripDetectionSupported: ").append(gripDetectionSupported).append(", ");
        sb.append("releaseDetectionEnabled: ").append(releaseDetectionEnabled).append(", ");
        sb.append("releaseDetectionSupported: ").append(releaseDetectionSupported);
        sb.append("}}");
        return sb.toString();
    }

    /**
     * The real getter logic, run through GetForceClosure. The point argument is unused; it is
     * there so the closure can pass its stored state through.
     */
    static final Force forceBody(ScriptGenerationParams params, JoinPoint point) {
        if (params.force == null) {
            throw new UnsupportedOperationException("This gripper does not support Force");
        }
        return params.force;
    }

    static final Length widthBody(ScriptGenerationParams params, JoinPoint point) {
        if (params.width == null) {
            throw new UnsupportedOperationException("This gripper does not support Width");
        }
        return params.width;
    }

    static final Pressure vacuumBody(ScriptGenerationParams params, JoinPoint point) {
        if (params.vacuum == null) {
            throw new UnsupportedOperationException("This gripper does not support Vacuum");
        }
        return params.vacuum;
    }

    static final Speed speedBody(ScriptGenerationParams params, JoinPoint point) {
        if (params.speed == null) {
            throw new UnsupportedOperationException("This gripper does not support Speed");
        }
        return params.speed;
    }

    /**
     * Unlike the value bodies, only a null gripper is checked; a gripper with a null ID is still
     * returned, even though toString leaves such a gripper out.
     */
    static final SelectableGripper gripperSelectionBody(ScriptGenerationParams params, JoinPoint point) {
        if (params.gripper == null) throw new UnsupportedOperationException("Multi-gripper selection is not supported");
        return params.gripper;
    }

    /**
     * Checks the supported flag through its accessor, so grip detection that is enabled but
     * unsupported still throws rather than returning true.
     */
    static final boolean gripDetectionEnabledBody(ScriptGenerationParams params, JoinPoint point) {
        if (!params.isGripDetectionSupported()) throw new UnsupportedOperationException("Grip detection not supported");
        return params.gripDetectionEnabled;
    }

    static final boolean releaseDetectionEnabledBody(ScriptGenerationParams params, JoinPoint point) {
        if (!params.isReleaseDetectionSupported()) throw new UnsupportedOperationException("Release detection not supported");
        return params.releaseDetectionEnabled;
    }

    /**
     * Creates one method-execution descriptor per routed getter, each giving the method name, the
     * declaring type and the return type. Any signature change to a routed getter has to be made
     * here as well.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ScriptGenerationParams.java", ScriptGenerationParams.class);
        forceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getForce",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Force"), 24);
        widthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWidth",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Length"), 32);
        vacuumJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVacuum",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Pressure"), 40);
        speedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSpeed",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Speed"), 48);
        gripperSelectionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperSelection",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper"),
                56);
        gripDetectionEnabledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isGripDetectionEnabled",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "", "boolean"), 68);
        releaseDetectionEnabledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isReleaseDetectionEnabled",
                "com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParams", "", "", "", "boolean"), 80);
    }

}
