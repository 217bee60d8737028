/*
 * Provides gripper action parameters for the toolbar, taking each value as the default from the
 * ParamsDefinition of the selected gripper, or from the context's general definition when none is
 * selected, for the given operation. Each public accessor builds an AspectJ join point and a
 * closure whose state is this object and that join point, then passes the closure to
 * UncaughtExceptionAspect.aroundMethod. When the closure runs, it calls the matching static *Body
 * method, which does the actual lookup. A parameter that the definition does not support makes its
 * body throw UnsupportedOperationException.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.ActionParameters;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ToolbarParams implements ActionParameters {

    /**
     * Source of the ParamsDefinition, either general or per selected gripper; read again on every
     * lookup.
     */
    private final GripperContext gripperContext;
    /**
     * Chooses which default each definition returns, and gates Force and Vacuum in toString.
     */
    private final Operation operation;
    /**
     * Holds the selected gripper; its value may be null, but the field itself is dereferenced
     * without a check.
     */
    private final GripperParam gripperParam;
    private static JoinPoint.StaticPart getForceJoinPoint;
    private static JoinPoint.StaticPart getWidthJoinPoint;
    private static JoinPoint.StaticPart getVacuumJoinPoint;
    private static JoinPoint.StaticPart getSpeedJoinPoint;
    private static JoinPoint.StaticPart isReleaseDetectionEnabledJoinPoint;
    private static JoinPoint.StaticPart isGripDetectionEnabledJoinPoint;
    private static JoinPoint.StaticPart getGripperSelectionJoinPoint;

    static {
        // Must run before any accessor, because Factory.makeJP reads these static parts; if they
        // were still null, every join point would lack its descriptor.
        initJoinPoints();
    }

    /**
     * Stores the references as given with no null checks; a null gripperParam fails on the first
     * lookup.
     */
    public ToolbarParams(GripperContext gripperContext, Operation operation, GripperParam gripperParam) {
        this.gripperContext = gripperContext;
        this.operation = operation;
        this.gripperParam = gripperParam;
    }

    /**
     * Reads the selection on every call, so a change to gripperParam's value between two calls is
     * seen by the next lookup.
     */
    private ParamsDefinition getParamDef() {
        SelectableGripper selectedGripper = getGripperInternal();
        return selectedGripper == null ? gripperContext.getParamsDefinition() : gripperContext.getParamsDefinition(selectedGripper);
    }

    // Each public accessor runs its body through UncaughtExceptionAspect
    @Override
    public Force getForce() {
        // The object is both this and target of the join point; the state layout [this, point]
        // must match the casts in GetForceClosure.run.
        JoinPoint point = Factory.makeJP(getForceJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (Force) aspect.aroundMethod(new GetForceClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public Length getWidth() {
        // Same pattern as getForce; the Object that comes back from aroundMethod is cast to
        // Length.
        JoinPoint point = Factory.makeJP(getWidthJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (Length) aspect.aroundMethod(new GetWidthClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public Pressure getVacuum() {
        // Same pattern as getForce; the result is cast to Pressure.
        JoinPoint point = Factory.makeJP(getVacuumJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (Pressure) aspect.aroundMethod(new GetVacuumClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public Speed getSpeed() {
        // Same pattern as getForce; the result is cast to Speed.
        JoinPoint point = Factory.makeJP(getSpeedJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (Speed) aspect.aroundMethod(new GetSpeedClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean isReleaseDetectionEnabled() {
        JoinPoint point = Factory.makeJP(isReleaseDetectionEnabledJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        // The closure boxed the result, so Conversions.booleanValue unboxes whatever aroundMethod
        // hands back.
        return Conversions.booleanValue(aspect.aroundMethod(new IsReleaseDetectionEnabledClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @Override
    public boolean isGripDetectionEnabled() {
        JoinPoint point = Factory.makeJP(isGripDetectionEnabledJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        // Unboxes the closure's boxed boolean in the same way as isReleaseDetectionEnabled.
        return Conversions.booleanValue(aspect.aroundMethod(new IsGripDetectionEnabledClosure(state).linkClosureAndJoinPoint(69648)));
    }

    @Override
    public SelectableGripper getGripperSelection() {
        JoinPoint point = Factory.makeJP(getGripperSelectionJoinPoint, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        // Unlike getGripperInternal, this path goes through the body, which throws when no gripper
        // is selected instead of returning null.
        return (SelectableGripper) aspect.aroundMethod(new GetGripperSelectionClosure(state).linkClosureAndJoinPoint(69648));
    }

    private SelectableGripper getGripperInternal() {
        // Returns the raw selection, null included; internal callers use this to avoid the
        // throwing public path.
        return gripperParam.getValue();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        
        SelectableGripper gripper = getGripperInternal();
        // A gripper whose id is null is left out, as is a missing selection.
        if (gripper != null && gripper.getId() != null) {
            sb.append("Gripper: ").append(gripper).append(", ");
        }
        
        // Checking the support flag first keeps toString from calling a getter whose body would
        // throw. For example, a gripper that defines only Speed, under an operation other than
        // GRIP, yields "{Speed: S, }", where S is the speed default.
        if (getParamDef().isWidthDefined()) {
            sb.append("Width: ").append(getWidth()).append(", ");
        }
        
        if (getParamDef().isSpeedDefined()) {
            sb.append("Speed: ").append(getSpeed()).append(", ");
        }
        
        // Force and Vacuum are only reported for grip operations
        if (operation == Operation.GRIP) {
            // For GRIP with Force defined and Vacuum not defined, the output ends with "Force: F,
            // }", so the separator after the last entry remains.
            if (getParamDef().isForceDefined()) {
                sb.append("Force: ").append(getForce()).append(", ");
            }
            if (getParamDef().isVacuumDefined()) {
                // Vacuum is the last possible entry, so no separator is appended here.
                sb.append("Vacuum: ").append(getVacuum());
            }
        }
        
        sb.append("}");
        return sb.toString();
    }

    static final Force getForceBody(ToolbarParams params, JoinPoint point) {
        // The default depends on the operation, so the same gripper can report different forces
        // for different operations; the join point argument is not used.
        if (params.getParamDef().isForceDefined()) {
            return params.getParamDef().getForceParamDefinition().getDefaultValue(params.operation);
        } else {
            throw new UnsupportedOperationException("This gripper does not support Force");
        }
    }

    static final Length getWidthBody(ToolbarParams params, JoinPoint point) {
        // Like getForceBody, but for Width: the default for the operation, or
        // UnsupportedOperationException when Width is not defined.
        if (params.getParamDef().isWidthDefined()) {
            return params.getParamDef().getWidthParamDefinition().getDefaultValue(params.operation);
        } else {
            throw new UnsupportedOperationException("This gripper does not support Width");
        }
    }

    static final Pressure getVacuumBody(ToolbarParams params, JoinPoint point) {
        // Like getForceBody, but for Vacuum; toString calls it only for GRIP, but a direct call
        // works for any operation.
        if (params.getParamDef().isVacuumDefined()) {
            return params.getParamDef().getVacuumParamDefinition().getDefaultValue(params.operation);
        } else {
            throw new UnsupportedOperationException("This gripper does not support Vacuum");
        }
    }

    static final Speed getSpeedBody(ToolbarParams params, JoinPoint point) {
        // Like getForceBody, but for Speed: the default for the operation, or
        // UnsupportedOperationException when Speed is not defined.
        if (params.getParamDef().isSpeedDefined()) {
            return params.getParamDef().getSpeedParamDefinition().getDefaultValue(params.operation);
        } else {
            throw new UnsupportedOperationException("This gripper does not support Speed");
        }
    }

    static final boolean isReleaseDetectionEnabledBody(ToolbarParams params, JoinPoint point) {
        // Returns false whatever the gripper or operation.
        return false;
    }

    static final boolean isGripDetectionEnabledBody(ToolbarParams params, JoinPoint point) {
        // Returns false whatever the gripper or operation, like release detection.
        return false;
    }

    static final SelectableGripper getGripperSelectionBody(ToolbarParams params, JoinPoint point) {
        SelectableGripper gripper = params.getGripperInternal();
        // A null selection throws instead of returning null, so getGripperSelection never yields
        // null from this body.
        if (gripper != null) {
            return gripper;
        } else {
            throw new UnsupportedOperationException("Multi-gripper selection is not supported");
        }
    }

    private static void initJoinPoints() {
        // Creates each static part once for the class; each one describes the execution of one
        // public, parameterless accessor and its return type, and it must match the method whose
        // makeJP call uses it.
        Factory factory = new Factory("ToolbarParams.java", ToolbarParams.class);
        getForceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getForce",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Force"), 31);
        getWidthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWidth",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Length"), 39);
        getVacuumJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVacuum",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Pressure"), 47);
        getSpeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSpeed",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "",
                "com.ur.urcap.api.domain.value.simple.Speed"), 55);
        isReleaseDetectionEnabledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isReleaseDetectionEnabled",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "", "boolean"), 63);
        isGripDetectionEnabledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isGripDetectionEnabled",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "", "boolean"), 68);
        // The static part for getGripperSelection, whose return type is SelectableGripper.
        getGripperSelectionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGripperSelection",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ToolbarParams", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper"),
                73);
    }
}
