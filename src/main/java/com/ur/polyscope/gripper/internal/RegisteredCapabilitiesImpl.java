/*
 * Per-gripper view of the capabilities registered on the owning ConformantGripperCapabilitiesImpl.
 * Each getter reads the owner's field at call time, so capabilities registered after the
 * multi-gripper list was built are still returned. A getter for a capability that was never
 * registered throws UnsupportedOperationException naming that capability.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.urcap.api.contribution.driver.gripper.capability.GripForceCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripVacuumCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.SpeedCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.WidthCapability;
import com.ur.urcap.api.contribution.driver.gripper.capability.multigripper.RegisteredCapabilities;

class RegisteredCapabilitiesImpl implements RegisteredCapabilities {
   /**
    * The same owner is shared by every gripper's instance, so all grippers report identical
    * capabilities.
    */
   final ConformantGripperCapabilitiesImpl owner;

   RegisteredCapabilitiesImpl(ConformantGripperCapabilitiesImpl owner) {
      this.owner = owner;
   }

   public WidthCapability getWidthCapability() {
      this.owner.throwIfNotRegistered(this.owner.widthCapability, "WIDTH");
      return this.owner.widthCapability;
   }

   public GripForceCapability getGripForceCapability() {
      this.owner.throwIfNotRegistered(this.owner.gripForceCapability, "FORCE");
      return this.owner.gripForceCapability;
   }

   public SpeedCapability getSpeedCapability() {
      this.owner.throwIfNotRegistered(this.owner.speedCapability, "SPEED");
      return this.owner.speedCapability;
   }

   public GripVacuumCapability getGripVacuumCapability() {
      this.owner.throwIfNotRegistered(this.owner.gripVacuumCapability, "VACUUM");
      return this.owner.gripVacuumCapability;
   }
}
