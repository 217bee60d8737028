/*
 * Holds a gripper's grip force range and grip default, with no release default. The capability API
 * can reset them from raw numbers in a chosen unit. Each accepted change is checked and pushed to
 * dependants by the shared base logic, then followed by a program tree re-render.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;

public class GripForceParam extends GripOnlyParam<Force> implements GripForceCapability {
    public GripForceParam(String dataModelKey, String description, Force minValue, Force maxValue, Force defaultGrip) {
        super(dataModelKey, description, minValue, maxValue, defaultGrip);
    }

    @Override
    public GripForceParam copy() {
        // The copy keeps the key, description, range, grip default and rendering provider, but
        // starts with an empty dependant list.
        GripForceParam param = new GripForceParam(getDataModelKey(), getDescription(), getMinValue(), getMaxValue(), getDefaultValue(Operation.GRIP));
        param.setProgramTreeRenderingProvider(programTreeRenderingProvider);
        return param;
    }

    @Override
    public void updateCapability(double minForce, double maxForce, double defaultGripForce, @NotNull com.ur.urcap.api.domain.value.simple.Force.Unit unit) {
        // A range that fails the check throws before anything is stored, so onUpdate is not
        // reached.
        updateParam(Force.from(minForce, unit), Force.from(maxForce, unit), Force.from(defaultGripForce, unit));
        onUpdate();
    }
}
