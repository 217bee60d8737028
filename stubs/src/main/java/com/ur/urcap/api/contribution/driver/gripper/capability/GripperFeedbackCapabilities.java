// Stand-in for the host API's GripperFeedbackCapabilities: where a gripper registers its grip and release detection.

package com.ur.urcap.api.contribution.driver.gripper.capability;

import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;

public interface GripperFeedbackCapabilities {

    void registerGripDetectedCapability(ScriptCodeGenerator<GripDetectedParameters> generator);

    void registerReleaseDetectedCapability(ScriptCodeGenerator<ReleaseDetectedParameters> generator);
}
