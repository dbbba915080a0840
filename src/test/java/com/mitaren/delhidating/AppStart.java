/*
 * Entry point for the command line rather than a check: it signs in as the name system property,
 * or Guest, and prints the path of a PNG of the first screen.
 */
package com.mitaren.delhidating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: `mvn -q test -Dtest=AppStart -Dname="Your Name"` signs in as that account,
 * opens the deck and writes a picture of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Reset first so this run signs in from scratch.
        AppRun.reset();
        MainActivity main = AppRun.startMain(System.getProperty("name", "Guest")).get();
        System.out.println("The screen after the start: "
                + AppRun.picture(main.getWindow().getDecorView(), "start"));
    }
}
