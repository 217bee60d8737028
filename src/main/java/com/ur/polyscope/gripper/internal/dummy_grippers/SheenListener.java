/*
 * Listener attached to the glove material combo box. Its onValueChanged ignores the selected
 * value.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.userinput.ValueChangedListener;

class SheenListener implements ValueChangedListener<String> {
    final AdvancedGripperContribution contribution;

    SheenListener(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    @Override
    public void onValueChanged(String value) {

    }
}
