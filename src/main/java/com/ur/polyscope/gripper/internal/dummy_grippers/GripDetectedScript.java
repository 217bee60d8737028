/*
 * Feedback generator for grip detection, registered in
 * AdvancedGripperContribution.configureGripper. Its generateScript writes nothing to the
 * ScriptWriter.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripDetectedParameters;
import com.ur.urcap.api.domain.script.ScriptWriter;

class GripDetectedScript implements ScriptCodeGenerator<GripDetectedParameters> {

    final AdvancedGripperContribution contribution;

    GripDetectedScript(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    /**
     * Empty body, so no grip-detected script is produced.
     */
    @Override
    public void generateScript(ScriptWriter scriptWriter, GripDetectedParameters parameters) {
    }
}
