/*
 * Checks what SplashActivity does on launch: with the expected package name it starts MainActivity
 * after two seconds of looper time and finishes, and with any other name it shows an error dialog
 * and starts nothing.
 */
package com.dalviza.ttsislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMenuAfterTwoSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 seconds nothing has started yet; the next 100 ms reaches the two-second mark.
        Host.wait(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.wait(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherPackageNameGetsTheErrorDialog() {
        String name = AntiCloneByIlusiCode.yourpakagename;
        // The expected name is a static field, so the test swaps it and puts it back in finally,
        // leaving later tests unaffected.
        AntiCloneByIlusiCode.yourpakagename = "com.example.clone";
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Sorry, Error install", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Three seconds after the button is pressed, the splash is finishing without having
            // opened anything.
            Host.wait(Duration.ofSeconds(3));
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            AntiCloneByIlusiCode.yourpakagename = name;
        }
    }
}
