package com.dalviza.ttsislami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app the way a user meets it and writes a screenshot of the screen that the splash
 * opens: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Registered here because the next activity is built by hand, not through Host.launch.
        Host.sounds();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.wait(Duration.ofSeconds(2));
        Intent opened = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
        // Robolectric records the splash's intent but starts nothing, so the opened activity is
        // built from it.
        Activity screen = Robolectric.buildActivity(next, opened).setup().get();
        Host.idle();
        System.out.println("Screenshot: " + Host.screenshot(screen, "start.png").getAbsolutePath());
    }
}
