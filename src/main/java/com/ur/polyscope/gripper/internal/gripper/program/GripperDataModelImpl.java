/*
 * Stores a gripper program node's settings in a URCap DataModel, keeping separate width, speed,
 * force, vacuum and payload values for each operation by reading and writing them through a
 * prefixing proxy chosen by the stored operation. Gripper id, name, operation and the feedback
 * flag stay unprefixed on the base model. Which parameters exist comes from the params definition
 * of the gripper whose id is stored, or the context's general definition when none matches. Every
 * public method first runs convertDataModelIfRequired, which moves the unprefixed values of a
 * loaded node under the operation's prefix.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.GripForceParam;
import com.ur.polyscope.gripper.internal.gripper.params.GripVacuumParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.Param;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.gripper.internal.gripper.params.SpeedParam;
import com.ur.polyscope.gripper.internal.gripper.params.WidthParam;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.NumberValue;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.Set;

public class GripperDataModelImpl implements GripperDataModel {

    public static final String WIDTH = "WIDTH";
    public static final String FORCE = "FORCE";
    public static final String SPEED = "SPEED";
    public static final String VACUUM = "VACUUM";
    private static final String TOGGLE_GRIP_RELEASE_DETECTION = "ToggleGripReleaseDetection";
    private static final String GRIPPER_ID = "SELECTED_GRIPPER_ID";
    private static final String GRIPPER_NAME = "SELECTED_GRIPPER_NAME";

    private static final String GRIP_USE_PAYLOAD = Operation.GRIP.name() + ".usePayload";
    private static final String RELEASE_USE_PAYLOAD = Operation.RELEASE.name() + ".usePayload";
    /**
     * Base model; gripDataModel and releaseDataModel wrap it so a key such as WIDTH is stored as
     * GRIP.WIDTH or RELEASE.WIDTH.
     */
    private final DataModel model;
    private final DataModel gripDataModel;
    private final DataModel releaseDataModel;
    private final GripperContext gripperContext;
    private final boolean feedbackEnabledByDefault;
    private final PersistComponent payloadPersist;
    private final boolean loaded;
    /**
     * Set only while convertDataModelIfRequired runs, so the setters it calls, which call it
     * again, return at once instead of recursing.
     */
    private volatile boolean converting;

    /**
     * Where parameter values and payload go: the base model while the operation is UNDEFINED, else
     * the proxy for GRIP or RELEASE.
     */
    private DataModel activeModel;

    public GripperDataModelImpl(DataModel model, GripperContext gripperContext, CreationContext.NodeCreationType creationType) {
        this.model = model;
        this.gripDataModel = PrefixDataModel.createProxy(Operation.GRIP.name(), model);
        this.releaseDataModel = PrefixDataModel.createProxy(Operation.RELEASE.name(), model);
        // getOperation runs before loaded is assigned, so the final field still reads its default
        // false and conversion is skipped; gripperContext is also still null at this point, and
        // conversion would use it.
        this.activeModel = selectActiveModel(getOperation());
        this.gripperContext = gripperContext;
        // Feedback detection defaults to on only for freshly created nodes; nodes created any
        // other way read false when the key was never stored.
        this.feedbackEnabledByDefault = creationType == CreationContext.NodeCreationType.NEW;
        this.payloadPersist = gripperContext.createPayloadPersist();
        // Conversion is enabled only for a loaded node that already has a stored operation.
        if (getOperation() != Operation.UNDEFINED && creationType == CreationContext.NodeCreationType.LOAD) {
            loaded = true;
        } else {
            loaded = false;
        }
    }

    /**
     * Maps UNDEFINED to the base model, GRIP to the grip proxy and any other operation, RELEASE
     * included, to the release proxy.
     */
    private DataModel selectActiveModel(Operation operation) {
        if (operation == Operation.UNDEFINED) {
            return model;
        }
        if (operation == Operation.GRIP) {
            return gripDataModel;
        } else {
            return releaseDataModel;
        }
    }

    /**
     * Looked up anew on each call from the stored gripper id; with no id or no gripper for it, the
     * context's general definition is used.
     */
    private ParamsDefinition getParamDef() {
        SelectableGripper selectedGripper = gripperContext.getGripperById(getGripperId());
        return selectedGripper == null ? gripperContext.getParamsDefinition() : gripperContext.getParamsDefinition(selectedGripper);
    }

    /**
     * True when no key begins with GRIP. or RELEASE.: keys {OPERATION, FORCE} need conversion,
     * while {OPERATION, GRIP.FORCE} do not. An empty model also returns true.
     */
    public boolean isConversionRequired() {
        Set<String> keys = model.getKeys();
        String grip = Operation.GRIP.name() + ".";
        String release = Operation.RELEASE.name() + ".";
        for (String s : keys) {
            if (s.startsWith(grip) || s.startsWith(release)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Once a conversion completes, the usePayload keys it writes begin with GRIP. and RELEASE., so
     * isConversionRequired is false and later calls return early.
     */
    protected void convertDataModelIfRequired() {
        if (!loaded) {
            return;
        }
        if (!isConversionRequired()) {
            return;
        }
        if (converting) {
            return;
        }
        try {
            converting = true;
            // Each parameter present in the definition is read from its unprefixed key, written
            // through its setter into activeModel, the proxy for the stored operation, and the
            // unprefixed key is then removed; with a stored operation of GRIP, FORCE becomes
            // GRIP.FORCE.
            GripForceParam forceParamDefinition = getParamDef().getForceParamDefinition();
            if (forceParamDefinition != null) {
                com.ur.urcap.api.domain.value.simple.Force force = model.get(FORCE, (com.ur.urcap.api.domain.value.simple.Force) null);
                setForce((Force) force);
                model.remove(FORCE);
            }
            SpeedParam speedParamDefinition = getParamDef().getSpeedParamDefinition();
            if (speedParamDefinition != null) {
                com.ur.urcap.api.domain.value.simple.Speed speed = model.get(SPEED, (com.ur.urcap.api.domain.value.simple.Speed) null);
                setSpeed((Speed) speed);
                model.remove(SPEED);
            }
            GripVacuumParam vacuumParamDefinition = getParamDef().getVacuumParamDefinition();
            if (vacuumParamDefinition != null) {
                com.ur.urcap.api.domain.value.simple.Pressure pressure = model.get(VACUUM, (com.ur.urcap.api.domain.value.simple.Pressure) null);
                setVacuum((Pressure) pressure);
                model.remove(VACUUM);
            }
            WidthParam widthParamDefinition = getParamDef().getWidthParamDefinition();
            if (widthParamDefinition != null) {
                com.ur.urcap.api.domain.value.simple.Length length = model.get(WIDTH, (com.ur.urcap.api.domain.value.simple.Length) null);
                setWidth((Length) length);
                model.remove(WIDTH);
            }
            // Both operations get usePayload set to false, and these keys also mark the model as
            // converted.
            model.set(GRIP_USE_PAYLOAD, false);
            model.set(RELEASE_USE_PAYLOAD, false);
        } finally {
            converting = false;
        }
    }

    /**
     * The operation is stored by enum name under OPERATION; a missing key reads as UNDEFINED.
     */
    @Override
    public Operation getOperation() {
        convertDataModelIfRequired();
        String name = model.get("OPERATION", Operation.UNDEFINED.name());
        return Operation.valueOf(name);
    }

    /**
     * Does nothing when the operation is unchanged. Switching to UNDEFINED removes the stored
     * operation and points activeModel back at the base model. Otherwise activeModel must change
     * before the defaults are applied, because each default is written only when its key is unset
     * under the new prefix, so values set earlier for an operation survive a switch from GRIP to
     * RELEASE and back.
     */
    @Override
    public void setOperation(Operation toOperation) {
        convertDataModelIfRequired();
        if (toOperation == getOperation()) {
            return;
        }
        if (toOperation == Operation.UNDEFINED) {
            model.remove("OPERATION");
            activeModel = this.model;
            return;
        }
        activeModel = selectActiveModel(toOperation);
        model.set("OPERATION", toOperation.name());
        applyDefaultWidth(toOperation);
        applyDefaultSpeed(toOperation);
        applyDefaultForce(toOperation);
        applyDefaultVacuum(toOperation);
    }

    /**
     * Vacuum and force defaults, unlike width and speed, are written only when switching to GRIP.
     */
    private void applyDefaultVacuum(Operation operation) {
        if (getParamDef().isVacuumDefined() && operation == Operation.GRIP) {
            GripVacuumParam param = getParamDef().getVacuumParamDefinition();
            if (!isParamDataModelKeySet(param.getDataModelKey())) {
                setVacuum(param.getDefaultValue(operation));
            }
        }
    }

    private void applyDefaultForce(Operation operation) {
        if (getParamDef().isForceDefined() && operation == Operation.GRIP) {
            GripForceParam param = getParamDef().getForceParamDefinition();
            if (!isParamDataModelKeySet(param.getDataModelKey())) {
                setForce(param.getDefaultValue(operation));
            }
        }
    }

    /**
     * Width and speed defaults are written for either operation, using the default the param gives
     * for that operation.
     */
    private void applyDefaultSpeed(Operation operation) {
        if (getParamDef().isSpeedDefined()) {
            SpeedParam param = getParamDef().getSpeedParamDefinition();
            if (!isParamDataModelKeySet(param.getDataModelKey())) {
                setSpeed(param.getDefaultValue(operation));
            }
        }
    }

    private void applyDefaultWidth(Operation operation) {
        if (getParamDef().isWidthDefined()) {
            WidthParam param = getParamDef().getWidthParamDefinition();
            if (!isParamDataModelKeySet(param.getDataModelKey())) {
                setWidth(param.getDefaultValue(operation));
            }
        }
    }

    @Override
    public String getGripperId() {
        convertDataModelIfRequired();
        return model.get(GRIPPER_ID, (String) null);
    }

    @Override
    public String getGripperName() {
        convertDataModelIfRequired();
        return model.get(GRIPPER_NAME, (String) null);
    }

    /**
     * Null clears both id and name; otherwise the name stored is the gripper's toString, which
     * getGripperName returns later.
     */
    @Override
    public void setSelectableGripper(SelectableGripper value) {
        convertDataModelIfRequired();
        if (value == null) {
            model.remove(GRIPPER_ID);
            model.remove(GRIPPER_NAME);
        } else {
            model.set(GRIPPER_ID, value.getId());
            model.set(GRIPPER_NAME, value.toString());
        }
    }

    /**
     * Returns null when the gripper's definition has no width parameter; otherwise the value under
     * the active prefix, or the param's default for the current operation when none is stored. The
     * speed, force and vacuum getters follow the same steps.
     */
    @Override
    public Length getWidth() {
        convertDataModelIfRequired();
        WidthParam param = getParamDef().getWidthParamDefinition();
        if (param == null)
            return null;
        Operation operation = getOperation();
        Length defaultValue = param.getDefaultValue(operation);
        return (Length) activeModel.get(WIDTH, defaultValue);
    }

    /**
     * Writes under the active prefix, or unprefixed while the operation is UNDEFINED; silently
     * ignored when the definition has no width parameter, as the other setters are for theirs.
     */
    @Override
    public void setWidth(Length value) {
        convertDataModelIfRequired();
        WidthParam param = getParamDef().getWidthParamDefinition();
        if (param == null)
            return;
        activeModel.set(WIDTH, value);
    }

    @Override
    public Force getForce() {
        convertDataModelIfRequired();
        GripForceParam param = getParamDef().getForceParamDefinition();
        if (param == null)
            return null;
        Operation operation = getOperation();
        Force defaultValue = param.getDefaultValue(operation);
        return (Force) activeModel.get(FORCE, defaultValue);
    }

    @Override
    public void setForce(Force value) {
        convertDataModelIfRequired();
        GripForceParam param = getParamDef().getForceParamDefinition();
        if (param == null)
            return;
        activeModel.set(FORCE, value);
    }

    @Override
    public Pressure getVacuum() {
        convertDataModelIfRequired();
        GripVacuumParam param = getParamDef().getVacuumParamDefinition();
        if (param == null)
            return null;
        Operation operation = getOperation();
        Pressure defaultValue = param.getDefaultValue(operation);
        return (Pressure) activeModel.get(VACUUM, defaultValue);
    }

    @Override
    public void setVacuum(Pressure value) {
        convertDataModelIfRequired();
        GripVacuumParam param = getParamDef().getVacuumParamDefinition();
        if (param == null)
            return;
        activeModel.set(VACUUM, value);
    }

    @Override
    public Speed getSpeed() {
        convertDataModelIfRequired();
        SpeedParam param = getParamDef().getSpeedParamDefinition();
        if (param == null)
            return null;
        Operation operation = getOperation();
        Speed defaultValue = param.getDefaultValue(operation);
        return (Speed) activeModel.get(SPEED, defaultValue);
    }

    @Override
    public void setSpeed(Speed value) {
        convertDataModelIfRequired();
        SpeedParam param = getParamDef().getSpeedParamDefinition();
        if (param == null)
            return;
        activeModel.set(SPEED, value);
    }

    /**
     * Stored on the base model, so one flag covers both operations.
     */
    @Override
    public void setFeedbackDetectionEnabled(boolean enable) {
        convertDataModelIfRequired();
        model.set(TOGGLE_GRIP_RELEASE_DETECTION, enable);
    }

    @Override
    public boolean isFeedbackDetectionEnabled() {
        convertDataModelIfRequired();
        return model.get(TOGGLE_GRIP_RELEASE_DETECTION, feedbackEnabledByDefault);
    }

    /**
     * Checks the key on activeModel, so through a proxy it is tested with the current operation's
     * prefix.
     */
    private boolean isParamDataModelKeySet(String key) {
        return activeModel.isSet(key);
    }

    /**
     * Each operation reads its own payload, since deserialization reads from activeModel.
     */
    @Override
    public DomainComponent getPayload() {
        convertDataModelIfRequired();
        return payloadPersist.deserializer(activeModel);
    }

    /**
     * Ignored while the operation is UNDEFINED, so no payload is written to the unprefixed base
     * model.
     */
    @Override
    public void setPayload(DomainComponent payload) {
        convertDataModelIfRequired();
        if (getOperation() == Operation.UNDEFINED) {
            return;
        }
        payloadPersist.serialize(payload, activeModel);
    }

    /**
     * False when the payload is missing or not defined, or any parameter the definition has lies
     * outside its min and max; parameters the gripper lacks are not checked.
     */
    @Override
    public boolean isValid() {
        convertDataModelIfRequired();
        if (getPayload() == null || !getPayload().isDefined()) {
            return false;
        }
        if (!isValid(getParamDef().getWidthParamDefinition(), getWidth()))
            return false;
        if (!isValid(getParamDef().getSpeedParamDefinition(), getSpeed()))
            return false;
        if (!isValid(getParamDef().getForceParamDefinition(), getForce()))
            return false;
        if (!isValid(getParamDef().getVacuumParamDefinition(), getVacuum()))
            return false;
        return true;
    }

    private static <T extends NumberValue<?>> boolean isValid(Param<T> param, T value) {
        // Checks that the value is within the min-max range; a null param skips the check.
        if ((param != null) && !isValidValue(param, value)) return false;
        return true;
    }

    /**
     * Both bounds are inclusive: with min 0 and max 100, a value of 100 passes and 100.5 fails.
     */
    private static <T extends NumberValue<?>> boolean isValidValue(Param<T> param, T value) {
        double v = value.asDouble();
        if (param.getMinValue().asDouble() > v) return false;
        if (v > param.getMaxValue().asDouble()) return false;
        return true;
    }
}
