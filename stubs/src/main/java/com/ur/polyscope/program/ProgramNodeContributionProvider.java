// Stand-in for the host's ProgramNodeContributionProvider: a program node that wraps a plug-in's contribution.
package com.ur.polyscope.program;

import com.ur.util.Optional;

public interface ProgramNodeContributionProvider {

    /** The wrapped contribution when it is an instance of the given type, else an empty optional. */
    <T> Optional<T> getContributionAs(Class<T> type);
}
