/*
 * Empty marker interface; it declares no methods, so implementing it adds nothing to a type's
 * contract.
 */
package com.ur.polyscope.gripper.internal.gripper.feedback;

public interface GripperContinuousFeedbackCapabilities {
}
