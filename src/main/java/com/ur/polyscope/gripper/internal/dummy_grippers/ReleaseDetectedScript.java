/*
 * Feedback generator for release detection, registered in
 * AdvancedGripperContribution.configureGripper. Its generateScript writes nothing to the
 * ScriptWriter.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.contribution.driver.gripper.capability.ReleaseDetectedParameters;
import com.ur.urcap.api.domain.script.ScriptWriter;

class ReleaseDetectedScript implements ScriptCodeGenerator<ReleaseDetectedParameters> {
    final AdvancedGripperContribution contribution;

    ReleaseDetectedScript(AdvancedGripperContribution contribution) {
        this.contribution = contribution;
    }

    /**
     * Empty body, so no release-detected script is produced.
     */
    @Override
    public void generateScript(ScriptWriter scriptWriter, ReleaseDetectedParameters parameters) {

	}
}
