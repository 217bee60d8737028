/*
 * Gathers the gripper, force, width, vacuum, speed and four detection flags in mutable fields,
 * then copies them into a new ScriptGenerationParams in build(). Values can come from a saved data
 * model, from a parameter definition's defaults, or from the single-value setters. Each of these
 * returns the builder for chaining, and a later call overwrites what an earlier one set, so the
 * call order decides which source wins. Force and vacuum survive only for a GRIP operation; the
 * two bulk setters clear them to null for any other operation.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

public class ScriptGenerationParamsBuilder {
    private SelectableGripper gripper;
    private Force force;
    private Length width;
    private Pressure vacuum;
    private Speed speed;
    /**
     * The four detection flags start false and stay false unless their setters are called.
     */
    private boolean gripDetectionSupported;
    private boolean gripDetectionEnabled;
    private boolean releaseDetectionSupported;
    private boolean releaseDetectionEnabled;

    /**
     * Width and speed are copied for every operation, but force and vacuum only for GRIP. For
     * example, with RELEASE the result has null force and vacuum, and the model's width and speed.
     */
    public ScriptGenerationParamsBuilder with(ParamsDataModel paramsDataModel, Operation operation) {
        if (operation == Operation.GRIP) {
            this.force = paramsDataModel.getForce();
        } else {
            this.force = null;
        }
        this.width = paramsDataModel.getWidth();
        if (operation == Operation.GRIP) {
            this.vacuum = paramsDataModel.getVacuum();
        } else {
            this.vacuum = null;
        }
        this.speed = paramsDataModel.getSpeed();
        return this;    
    }

    /**
     * Reads the operation-specific default of each defined parameter. A missing definition leaves
     * its field null. Force and vacuum are also null unless the operation is GRIP, even when they
     * are defined.
     */
    public ScriptGenerationParamsBuilder with(ParamsDefinition paramsDefinition, Operation operation) {
        GripForceParam gripForceParam = paramsDefinition.getForceParamDefinition();
        if (gripForceParam != null && operation == Operation.GRIP) {
            this.force = gripForceParam.getDefaultValue(operation);
        } else {
            this.force = null;
        }
        WidthParam widthParam = paramsDefinition.getWidthParamDefinition();
        if (widthParam != null) {
            this.width = widthParam.getDefaultValue(operation);
        } else {
            this.width = null;
        }
        GripVacuumParam gripVacuumParam = paramsDefinition.getVacuumParamDefinition();
        if (gripVacuumParam != null && operation == Operation.GRIP) {
            this.vacuum = gripVacuumParam.getDefaultValue(operation);
        } else {
            this.vacuum = null;
        }
        SpeedParam speedParam = paramsDefinition.getSpeedParamDefinition();
        if (speedParam != null) {
            this.speed = speedParam.getDefaultValue(operation);
        } else {
            this.speed = null;
        }
        return this;
    }

    /**
     * Stores the argument as given, null included, replacing any force set earlier by a bulk
     * with(...) call.
     */
    public ScriptGenerationParamsBuilder with(Force force) {
        this.force = force;
        return this;
    }

    public ScriptGenerationParamsBuilder with(Length width) {
        this.width = width;
        return this;
    }

    public ScriptGenerationParamsBuilder with(Pressure vacuum) {
        this.vacuum = vacuum;
        return this;
    }

    public ScriptGenerationParamsBuilder with(Speed speed) {
        this.speed = speed;
        return this;
    }

    public ScriptGenerationParamsBuilder with(SelectableGripper selectedGripper) {
        this.gripper = selectedGripper;
        return this;
    }

    public ScriptGenerationParamsBuilder withGripDetectionSupported(boolean supported) {
        this.gripDetectionSupported = supported;
        return this;
    }

    public ScriptGenerationParamsBuilder withGripDetectionEnabled(boolean enabled) {
        this.gripDetectionEnabled = enabled;
        return this;
    }

    public ScriptGenerationParamsBuilder withReleaseDetectionSupported(boolean supported) {
        this.releaseDetectionSupported = supported;
        return this;
    }

    public ScriptGenerationParamsBuilder withReleaseDetectionEnabled(boolean enabled) {
        this.releaseDetectionEnabled = enabled;
        return this;
    }

    /**
     * Each call builds a fresh ScriptGenerationParams from the current fields. Changing the
     * builder afterwards does not change the fields of a result that was already built.
     */
    public ScriptGenerationParams build() {
        ScriptGenerationParams result = new ScriptGenerationParams();
        result.gripper = this.gripper;
        result.force = this.force;
        result.width = this.width;
        result.vacuum = this.vacuum;
        result.speed = this.speed;
        result.gripDetectionSupported = this.gripDetectionSupported;
        result.gripDetectionEnabled = this.gripDetectionEnabled;
        result.releaseDetectionSupported = this.releaseDetectionSupported;
        result.releaseDetectionEnabled = this.releaseDetectionEnabled;
        return result;
    }

}
