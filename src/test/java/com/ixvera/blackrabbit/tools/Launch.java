package com.ixvera.blackrabbit.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs ShowLauncherActivity under Robolectric outside Surefire.
 * <pre>mvn -q test-compile exec:java [-Dscreenshot=/path/out.png]</pre>
 */
public final class Launch {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(ShowLauncherActivity.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "launched OK" : "launch FAILED");
        // Robolectric's looper thread is not a daemon: leave explicitly (under exec:java this also ends Maven)
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
