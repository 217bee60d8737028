/*
 * Marker interface that TimeoutNode implements; it declares nothing beyond ProgramNode.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.urcap.api.domain.program.nodes.ProgramNode;

public interface GripperTimeoutNode extends ProgramNode {

}
