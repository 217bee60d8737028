/*
 * Holds a gripper's grip vacuum range and grip default as pressures, with no release default. The
 * vacuum capability API can reset them from raw numbers in a given unit. Each accepted change is
 * checked, pushed to dependants and followed by a program tree re-render.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;

public class GripVacuumParam extends GripOnlyParam<Pressure> implements GripVacuumCapability {

    public GripVacuumParam(String dataModelKey, String description, Pressure minvalue, Pressure maxvalue, Pressure defaultGrip) {
        super(dataModelKey, description, minvalue, maxvalue, defaultGrip);
    }

    @Override
    public GripVacuumParam copy() {
        // Same key, description, range, grip default and rendering provider as this one, but the
        // new instance has no dependants.
        GripVacuumParam param = new GripVacuumParam(getDataModelKey(), getDescription(), getMinValue(), getMaxValue(), getDefaultValue(Operation.GRIP));
        param.setProgramTreeRenderingProvider(programTreeRenderingProvider);
        return param;
    }

    @Override
    public void updateCapability(double minVacuum, double maxVacuum, double defaultGripVacuum, @NotNull com.ur.urcap.api.domain.value.simple.Pressure.Unit unit) {
        // Each number is converted with the caller's unit, and a range that fails the check throws
        // here, so nothing is stored and onUpdate is not reached.
        updateParam(Pressure.from(minVacuum, unit), Pressure.from(maxVacuum, unit), Pressure.from(defaultGripVacuum, unit));
        onUpdate();
    }
}
