/*
 * Force capability handed back to the driver after registration; an update reruns the owner's
 * range rule (min below max, default inside the range) on the new values.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.domain.value.simple.Force;

class GripForceCapabilityImpl implements GripForceCapability {
   final ConformantGripperCapabilitiesImpl owner;

   GripForceCapabilityImpl(ConformantGripperCapabilitiesImpl owner) {
      this.owner = owner;
   }

   public void updateCapability(double minForce, double maxForce, double defaultGripForce, Force.Unit unit) {
      this.owner.checkForInvalidRange(minForce, maxForce, defaultGripForce, "");
   }
}
