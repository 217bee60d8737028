package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.host.HostRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the plug-in under the host runner, with or without the demo grippers.
 */
final class Hosts {

    private Hosts() {
    }

    static HostRunner start(boolean dummyGrippers) throws Exception {
        Path settings = Files.createTempDirectory("settings");
        if (dummyGrippers) {
            Files.writeString(settings.resolve("gripper.properties"), "dummy.gripper=true\n");
        }
        System.setProperty("settings.dir", settings.toString());
        return HostRunner.start();
    }
}
