/*
 * Adds a second default used for release, checked against the same min and max as the grip
 * default. getDefaultValue picks between the two defaults by operation. The four-argument update
 * first applies the grip part through the base class, which also reaches dependants. It then sets
 * the release default here and on every dependant that also carries one.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.NumberValue;
import com.ur.urcap.api.contribution.driver.gripper.capability.InvalidCapabilityRange;

public abstract class GripReleaseParam<T extends NumberValue<?>> extends GripOnlyParam<T> {

    private T defaultRelease;

    public GripReleaseParam(String dataModelKey, String description, T minValue, T maxValue, T defaultGrip, T defaultRelease) {
        super(dataModelKey, description, minValue, maxValue, defaultGrip);
        // Runs after the base constructor, so an invalid grip range is reported before an invalid
        // release default.
        checkForInvalidReleaseRange(minValue, maxValue, defaultRelease);
        this.defaultRelease = defaultRelease;
    }

    protected void updateParam(T minValue, T maxValue, T defaultGrip, T defaultRelease) {
        // Checked before anything is stored, so a bad release value leaves the whole parameter
        // unchanged.
        checkForInvalidReleaseRange(minValue, maxValue, defaultRelease);
        // Release is assigned after the grip range check in super.updateParam, so a rejected
        // update leaves the release default unchanged too.
        super.updateParam(minValue, maxValue, defaultGrip);
        this.defaultRelease = defaultRelease;
        updateParamForDependants(defaultRelease);
    }

    private void updateParamForDependants(T defaultRelease) {
        for (GripOnlyParam param : dependantList) {
            // Dependants without a release default are skipped, and those with one get the value
            // assigned directly, with no range check of their own.
            if (param instanceof GripReleaseParam) {
                GripReleaseParam<T> grp = (GripReleaseParam<T>) param;
                grp.defaultRelease = defaultRelease;
            }
        }
    }

    private void checkForInvalidReleaseRange(T minValue, T maxValue, T defaultRelease) {
        if (minValue.asDouble() > defaultRelease.asDouble())
            throw new InvalidCapabilityRange("Default release value is less than min value");
        if (maxValue.asDouble() < defaultRelease.asDouble())
            throw new InvalidCapabilityRange("Default release value is larger than max value");
    }

    @Override
    public T getDefaultValue(Operation operation) {
        // UNDEFINED falls through to the grip default; a null operation makes the switch itself
        // throw NullPointerException.
        switch (operation) {
            case UNDEFINED:
            case GRIP:
                return defaultGrip;
            case RELEASE:
                return defaultRelease;
        }
        // Reached only for an Operation constant not listed in the switch.
        throw new IllegalArgumentException("Unsupported operation " + operation);
    }
}
