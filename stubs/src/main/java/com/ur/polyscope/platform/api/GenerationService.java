// Stand-in for the host's GenerationService: names the robot generations.
package com.ur.polyscope.platform.api;

public interface GenerationService {

    /** The robot generation the host runs on. */
    enum Generation {
        G3, G5
    }
}
