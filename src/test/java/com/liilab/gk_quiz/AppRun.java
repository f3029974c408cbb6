package com.liilab.gk_quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by {@link Launcher}: launches the app from its manifest, then clicks the
 * views named in -Dclicks (comma-separated id names), printing each screen and saving a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppHost.startServers();
        AppHost host = new AppHost();
        host.launch();
        // -Dsettle.ms sets the wait after launch and after each click.
        host.settle(Long.getLong("settle.ms", 5000L));
        show(host, 0);
        String clicks = System.getProperty("clicks", "");
        int step = 1;
        // An empty -Dclicks splits into one empty name, and "a,,b" yields an empty middle one;
        // both are skipped.
        for (String id : clicks.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            System.out.println("> click " + id.trim());
            host.click(id.trim());
            host.settle(Long.getLong("settle.ms", 5000L));
            show(host, step++);
        }
    }

    private static void show(AppHost host, int step) throws Exception {
        System.out.println("screen: " + host.describe());
        // screen-0 is the launch; each click saves the next number.
        System.out.println("screenshot: " + host.screenshot("screen-" + step).getPath());
    }
}
