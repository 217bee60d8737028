/*
 * Copies each new Max Width value into the contribution's maxWidth and pushes the updated range,
 * with the current min and default widths, to the registered width capability.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;
import com.ur.urcap.api.domain.value.simple.Length;

class MaxWidthListener implements ValueChangedListener<Integer> {
    final AdvancedGripperContribution contribution;

    MaxWidthListener(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    @Override
    public void onValueChanged(Integer value) {

        // Auto-unboxing happens here, so a null value throws NullPointerException.
        contribution.maxWidth = value;

        // Needs widthCapability set by configureGripper. With nothing else changed, a new max of
        // 120 resends 0, 120, 50, 80.
        contribution.widthCapability.updateCapability(contribution.minWidth, contribution.maxWidth, contribution.defaultGripWidth, contribution.defaultReleaseWidth, Length.Unit.MM);
    }
}
