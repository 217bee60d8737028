// Stand-in for the host API's ProgramModel: access to the program tree.

package com.ur.urcap.api.domain.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.program.structure.TreeNode;

public interface ProgramModel {

    /** The tree node of the program node that holds the given contribution. */
    TreeNode getRootTreeNode(ProgramNodeContribution contribution);
}
