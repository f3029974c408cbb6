package com.liilab.gk_quiz;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the app under Robolectric: a plain main() that runs {@link AppRun}. */
public final class Launcher {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppRun.class);
        r.getFailures().forEach(f -> {
            System.err.println(f);
            System.err.println(f.getTrace());
        });
        System.out.println("app run " + (r.wasSuccessful() ? "OK" : "FAILED"));
        // Exit code 0 on success and 1 on failure, for scripts that run it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
