/*
 * Placeholder operation service whose insert and remove methods both return false and leave the
 * given node untouched.
 */
package com.ur.polyscope.gripper.internal.gripper.program.services;

import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class DefaultPlaceholderOperationService implements PlaceholderOperationService {
    @Override
    public boolean insertPlaceholderNodeToGivenNode(AbstractProgramNode node) {
        return false;
    }

    public boolean removePlaceholderNodeFromGivenNode(AbstractProgramNode node) {
        return false;
    }
}
