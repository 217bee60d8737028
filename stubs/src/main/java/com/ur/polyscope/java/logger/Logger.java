// Stand-in for the host's Logger: printf-style logging of one class.
package com.ur.polyscope.java.logger;

public interface Logger {

    /** printf-style; a Throwable among the arguments is logged with its stack trace. */
    void debug(String format, Object... args);

    /** printf-style; a Throwable among the arguments is logged with its stack trace. */
    void info(String format, Object... args);

    void error(String message, Throwable t);
}
