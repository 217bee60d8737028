// Host stand-in: a connected robot controller that prints every script it gets to standard output and remembers it.
package com.ur.polyscope.controllerinterface;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ControllerInterfaceImpl implements ControllerInterface {

    private final List<String> scripts = new ArrayList<>();
    private boolean userProgramOnRobot;

    @Override
    public boolean isConnected() {
        return true;
    }

    /** Prints {@code script} to standard output, records it and reports it written. */
    @Override
    public boolean runScript(String script) {
        synchronized (this) {
            scripts.add(script);
            notifyAll();
        }
        System.out.println("--- script sent to the robot controller ---");
        System.out.println(script);
        System.out.println("--- end of script ---");
        return true;
    }

    @Override
    public synchronized void setUserProgramOnRobot(boolean onRobot) {
        this.userProgramOnRobot = onRobot;
    }

    /** The last script received, or null if none yet. */
    public synchronized String getLastScript() {
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    /** Every script received so far, oldest first. */
    public synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }

    /**
     * Waits until at least {@code count} scripts have arrived (scripts are sent from worker
     * threads) and returns the last one, or null on timeout.
     */
    public synchronized String awaitScripts(int count, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (scripts.size() < count) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
        return getLastScript();
    }
}
