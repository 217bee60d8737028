/*
 * Copies each new Min Width value into the contribution's minWidth and pushes the updated range,
 * with the current max and default widths, to the registered width capability.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;
import com.ur.urcap.api.domain.value.simple.Length;

class MinWidthListener implements ValueChangedListener<Integer> {
    final AdvancedGripperContribution contribution;

    MinWidthListener(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    @Override
    public void onValueChanged(Integer value) {

        // Auto-unboxing happens here, so a null value throws NullPointerException.
        contribution.minWidth = value;

        // Needs widthCapability set by configureGripper. With nothing else changed, a new min of
        // -15 resends -15, 100, 50, 80.
        contribution.widthCapability.updateCapability(contribution.minWidth, contribution.maxWidth, contribution.defaultGripWidth, contribution.defaultReleaseWidth, Length.Unit.MM);
    }
}
