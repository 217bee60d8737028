// Stand-in for the host's IconContribution: a program node contribution that gives its own program-tree icon.
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

import javax.swing.Icon;

public interface IconContribution {

    Icon getIcon(boolean isUndefined);
}
