/*
 * Starts the stub shop server on port 8866, then runs LaunchApp.launch as a single JUnit method so
 * that Robolectric builds its sandbox. The screenshot path and the seconds each screen gets are
 * passed through system properties. Failure traces go to standard error, and the exit code is 0
 * only when the run succeeds.
 */
package com.data.yjh.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (tools/run.sh): the shop server of stubs/server on 127.0.0.1:8866, then the app under
 * Robolectric, its host here. Robolectric builds its sandbox only through its JUnit runner, so this runs
 * LaunchApp.launch through JUnitCore. Arguments: [screenshot.png] [seconds each screen is given to load].
 */
public final class Launch {
    public static void main(String[] args) throws Exception {
        server.ShopServer.start(8866);
        // A setting given on the command line is kept; otherwise preinstrumented jars are turned
        // off.
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        // Both properties are set before the run, because LaunchApp reads them inside the sandbox.
        System.setProperty("launch.png", args.length > 0 ? args[0] : "target/screenshots/launch.png");
        System.setProperty("launch.seconds", args.length > 1 ? args[1] : "3");
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
