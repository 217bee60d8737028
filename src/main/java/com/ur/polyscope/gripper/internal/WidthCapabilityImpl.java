/*
 * Width capability handed back to the driver; an update checks the grip and release defaults
 * separately against the same min and max, grip first, so a bad grip default is reported even when
 * the release default is also out of range.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.domain.value.simple.Length;

class WidthCapabilityImpl implements WidthCapability {
   final ConformantGripperCapabilitiesImpl owner;

   WidthCapabilityImpl(ConformantGripperCapabilitiesImpl owner) {
      this.owner = owner;
   }

   public void updateCapability(double minWidth, double maxWidth, double defaultGripWidth, double defaultReleaseWidth, Length.Unit unit) {
      this.owner.checkForInvalidRange(minWidth, maxWidth, defaultGripWidth, "grip ");
      this.owner.checkForInvalidRange(minWidth, maxWidth, defaultReleaseWidth, "release ");
   }
}
