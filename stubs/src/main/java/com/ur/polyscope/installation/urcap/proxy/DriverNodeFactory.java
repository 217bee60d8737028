// Stand-in for the host's DriverNodeFactory: hands out a new DriverNodeBuilder for each driver.
package com.ur.polyscope.installation.urcap.proxy;

public final class DriverNodeFactory {

    private DriverNodeFactory() {
    }

    public static DriverNodeBuilder createBuilder() {
        return new DriverNodeBuilderImpl();
    }
}
