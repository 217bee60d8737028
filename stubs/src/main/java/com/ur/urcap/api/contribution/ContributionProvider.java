// Stand-in for the host API's ContributionProvider: hands a view the contribution of the node it currently shows.

package com.ur.urcap.api.contribution;

public interface ContributionProvider<T> {

    /** The contribution of the node that is shown right now. */
    T get();
}
