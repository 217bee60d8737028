// Stand-in for the host's Log: static error and warning logging through java.util.logging.
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {

    private static final Logger LOGGER = Logger.getLogger("com.ur.util.logging.Log");

    private Log() {
    }

    public static void error(String message) {
        LOGGER.log(Level.SEVERE, message);
    }

    public static void error(String message, Throwable t) {
        LOGGER.log(Level.SEVERE, message, t);
    }

    public static void warning(String message, Throwable t) {
        LOGGER.log(Level.WARNING, message, t);
    }
}
