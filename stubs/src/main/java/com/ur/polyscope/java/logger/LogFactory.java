// Stand-in for the host's LogFactory: creates Loggers that write through java.util.logging.
package com.ur.polyscope.java.logger;

import java.util.IllegalFormatException;
import java.util.logging.Level;

public final class LogFactory {

    private LogFactory() {
    }

    /** A logger named after {@code type}; debug goes to level FINE, info to INFO, error to SEVERE. */
    public static Logger createLogger(Class<?> type) {
        return new JulLogger(java.util.logging.Logger.getLogger(type.getName()));
    }

    private static final class JulLogger implements Logger {
        private final java.util.logging.Logger delegate;

        JulLogger(java.util.logging.Logger delegate) {
            this.delegate = delegate;
        }

        @Override
        public void debug(String format, Object... args) {
            log(Level.FINE, format, args);
        }

        @Override
        public void info(String format, Object... args) {
            log(Level.INFO, format, args);
        }

        @Override
        public void error(String message, Throwable t) {
            delegate.logp(Level.SEVERE, delegate.getName(), null, message, t);
        }

        private void log(Level level, String format, Object[] args) {
            if (!delegate.isLoggable(level)) {
                return;
            }
            Throwable thrown = null;
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof Throwable) {
                        thrown = (Throwable) arg;
                    }
                }
            }
            delegate.logp(level, delegate.getName(), null, format(format, args), thrown);
        }

        private static String format(String format, Object[] args) {
            if (args == null || args.length == 0) {
                return format;
            }
            try {
                return String.format(format, args);
            } catch (IllegalFormatException e) {
                return format + " " + java.util.Arrays.toString(args);
            }
        }
    }
}
