// Stand-in for the host's SwingUtil: runs a task later on the Swing event thread.
package com.ur.swing;

import javax.swing.SwingUtilities;

public final class SwingUtil {

    private SwingUtil() {
    }

    /** Queues the task on the event dispatch thread. */
    public static void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
