/*
 * Keeps a checked numeric range with one grip default and passes each update on to registered
 * dependant parameters. Subclasses turn capability calls into updateParam. That method checks the
 * range, stores it, then forwards the same values to every dependant, and each dependant forwards
 * them to its own dependants in turn. After an update, onUpdate asks the rendering provider for a
 * triggerer, so the provider must be set before the first update reaches onUpdate.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.polyscope.valueobjects.NumberValue;
import com.ur.urcap.api.contribution.driver.gripper.capability.InvalidCapabilityRange;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public abstract class GripOnlyParam<T extends NumberValue<?>> implements Param<T> {
    /**
     * Parameters that receive this one's range and grip default on every update; filled only
     * through addDependant.
     */
    protected final List<GripOnlyParam> dependantList = new ArrayList<>();
    public static final String OPERATION = "OPERATION";
    private final String dataModelKey;
    private final String description;
    private T minValue;
    private T maxValue;
    protected T defaultGrip;
    protected Provider<ProgramTreeRenderingTriggerer> programTreeRenderingProvider;

    public GripOnlyParam(String dataModelKey, String description, T minValue, T maxValue, T defaultGrip) {
        // The check runs before any field is set, so a bad range never produces an instance.
        checkForInvalidRange(minValue, maxValue, defaultGrip);
        this.dataModelKey = dataModelKey;
        this.description = description;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultGrip = defaultGrip;
    }

    protected void updateParam(T minValue, T maxValue, T defaultGrip) {
        checkForInvalidRange(minValue, maxValue, defaultGrip);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultGrip = defaultGrip;
        // Dependants are updated only after this parameter has accepted and stored the new values.
        updateParamForDependants(minValue, maxValue, defaultGrip);
    }

    private void updateParamForDependants(T minValue, T maxValue, T defaultGrip) {
        for (GripOnlyParam param : dependantList)
            param.updateParam(minValue, maxValue, defaultGrip);
    }

    /**
     * Min must be strictly below max, and the default may sit on either bound: min 0, max 100,
     * default 100 passes, while min 50, max 50 throws.
     */
    private void checkForInvalidRange(T minValue, T maxValue, T defaultGrip) {
        if (minValue.asDouble() >= maxValue.asDouble())
            throw new InvalidCapabilityRange("Min value is larger than max value");
        if (minValue.asDouble() > defaultGrip.asDouble())
            throw new InvalidCapabilityRange("Default grip value is less than min value");
        if (maxValue.asDouble() < defaultGrip.asDouble())
            throw new InvalidCapabilityRange("Default grip value is larger than max value");
    }

    public String getDataModelKey() {
        return dataModelKey;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public T getDefaultValue(Operation operation) {
        // The operation is ignored here because this level has only the grip default.
        return defaultGrip;
    }

    @Override
    public T getMinValue() {
        return minValue;
    }

    @Override
    public T getMaxValue() {
        return maxValue;
    }

    public void setProgramTreeRenderingProvider(Provider<ProgramTreeRenderingTriggerer> programTreeRenderingProvider) {
        this.programTreeRenderingProvider = programTreeRenderingProvider;
    }

    protected void onUpdate() {
        // If the provider returns a null triggerer, the re-render is skipped without error.
        ProgramTreeRenderingTriggerer triggerer = programTreeRenderingProvider.get();
        if (triggerer != null) {
            triggerer.reRenderTree(250L, true);
        }
    }

    public abstract GripOnlyParam copy();

    public void addDependant(GripOnlyParam dependant) {
        dependantList.add(dependant);
    }
}
