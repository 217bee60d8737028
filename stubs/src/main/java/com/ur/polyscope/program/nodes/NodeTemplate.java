// Stand-in for the host's NodeTemplate: marks a program node that the host can insert as a ready-made node.
package com.ur.polyscope.program.nodes;

public interface NodeTemplate {
}
