/*
 * Vacuum capability handed back to the driver after registration; an update reruns the owner's
 * range rule (min below max, default inside the range) on the new values.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.domain.value.simple.Pressure;

class GripVacuumCapabilityImpl implements GripVacuumCapability {
   final ConformantGripperCapabilitiesImpl owner;

   GripVacuumCapabilityImpl(ConformantGripperCapabilitiesImpl owner) {
      this.owner = owner;
   }

   public void updateCapability(double minVacuum, double maxVacuum, double defaultGripVacuum, Pressure.Unit unit) {
      this.owner.checkForInvalidRange(minVacuum, maxVacuum, defaultGripVacuum, "");
   }
}
