// Stand-in for the host's ProgramNode: the host node that holds a contributed program node.
package com.ur.polyscope.program.nodes;

/**
 * Marker of the host's real contributed program nodes (those also implement ProgramNodeContributionProvider).
 */
public interface ProgramNode {
}
