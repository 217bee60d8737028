/*
 * Speed capability handed back to the driver; an update checks the grip and release defaults
 * separately against the same min and max, grip first, so a bad grip default is reported even when
 * the release default is also out of range.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.domain.value.simple.Speed;

class SpeedCapabilityImpl implements SpeedCapability {
   final ConformantGripperCapabilitiesImpl owner;

   SpeedCapabilityImpl(ConformantGripperCapabilitiesImpl owner) {
      this.owner = owner;
   }

   public void updateCapability(double minSpeed, double maxSpeed, double defaultGripSpeed, double defaultReleaseSpeed, Speed.Unit unit) {
      this.owner.checkForInvalidRange(minSpeed, maxSpeed, defaultGripSpeed, "grip ");
      this.owner.checkForInvalidRange(minSpeed, maxSpeed, defaultReleaseSpeed, "release ");
   }
}
