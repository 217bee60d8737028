// Stand-in for the host's Waiting: polls a condition until it holds or a timeout passes.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public final class Waiting {

    private static final long POLL_MILLIS = 10;

    private Waiting() {
    }

    /** The condition being waited for. */
    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Returns true as soon as the condition holds, false when the timeout passes first (or the
     * thread is interrupted). Never throws on timeout.
     */
    public static boolean until(ItHappens condition, long timeout, TimeUnit unit) {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (true) {
            if (condition.itHappened()) {
                return true;
            }
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return false;
            }
            try {
                Thread.sleep(Math.min(POLL_MILLIS, TimeUnit.NANOSECONDS.toMillis(left) + 1));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.itHappened();
            }
        }
    }
}
