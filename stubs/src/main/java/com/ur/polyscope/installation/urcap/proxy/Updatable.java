// Stand-in for the host's Updatable: something the host refreshes once its installation node exists.
package com.ur.polyscope.installation.urcap.proxy;

public interface Updatable {

    void update();
}
