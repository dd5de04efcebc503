/*
 * Checks the menu screen and settings dialog of MainActivity and the two resets of TtsPreferences.
 * Stored point, score and level are written before launch and read back from the views. The
 * settings tests go through Host's dialog helpers, and the last test calls the preference methods
 * directly.
 */
package com.dalviza.ttsislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final TtsPreferences pref = new TtsPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void menuShowsTheStoredPointScoreAndLevel() throws Exception {
        // The menu shows the stored values as bare numbers, unlike the game's "Point :" label.
        pref.savedInt(Utils.POINT, 80);
        pref.savedInt(Utils.SKORS, 30);
        pref.savedInt(Utils.LEVEL, 3);
        MainActivity main = Host.main();
        View menu = main.getWindow().getDecorView();
        assertEquals("80", Host.text(menu, R.id.textPoint));
        assertEquals("30", Host.text(menu, R.id.textskor));
        assertEquals("3", Host.text(menu, R.id.textlevel));

        Host.mulai(main);
        // Back from the game takes the board off screen and brings the menu buttons back.
        main.onBackPressed();
        Host.idle();
        assertNull(main.findViewById(R.id.rc_main));
        assertTrue(main.findViewById(R.id.btn_mulai).isShown());

        // Keluar finishes the activity.
        Host.tap(main, R.id.btn_keluar);
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoredActivityKeepsOneMenuAndTheOpenSettings() {
        // The settings dialog is left open while the activity is saved and rebuilt.
        ActivityController<MainActivity> controller = Host.launch();
        Host.tap(controller.get(), R.id.btn_setting);
        MainActivity main = Host.restore(controller);
        int menus = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) menus++;
        }
        // Rebuilding must not add a second menu fragment next to the restored one.
        assertEquals(1, menus);
        assertTrue(Host.dialog(main).findViewById(R.id.pengaturan).isShown());
        Host.tapDialog(main, R.id.btnReset);
        assertEquals(main.getString(R.string.dialog_reset), Host.text(Host.dialog(main), R.id.txt2));
    }

    @Test
    public void adAreaShowsItsFallbackOnceTheBannerFails() {
        // The banner view reports a load failure from a posted task, which the idle in Host.main
        // runs, so the ad area shows its fallback background with the text and image behind it.
        MainActivity main = Host.main();
        View iklan = main.findViewById(R.id.iklan);
        assertEquals(View.VISIBLE, iklan.getVisibility());
        assertEquals(R.drawable.banner, shadowOf(iklan.getBackground()).getCreatedFromResId());
        assertTrue(main.findViewById(R.id.txtPepatah).isShown());
        assertTrue(main.findViewById(R.id.imgJdroid).isShown());
    }

    @Test
    public void settingsSaveFontSizesAndResetAsksFirst() {
        MainActivity main = Host.main();
        Host.tap(main, R.id.btn_setting);
        // The sizes go from 20 for cells and 16 for clues to 22 after two plus taps and 15 after
        // one minus on the second control; Save stores both and closes the dialog.
        Host.tapDialog(main, R.id.btnPlus);
        Host.tapDialog(main, R.id.btnPlus);
        Host.tapDialog(main, R.id.btnMinus2);
        assertEquals("22", Host.text(Host.dialog(main), R.id.textAngka2));
        Host.tapDialog(main, R.id.btnSave);
        assertNull(Host.dialog(main));
        assertEquals(22, pref.loadInt(Utils.SIZE_FONT_KOTAK));
        assertEquals(15, pref.loadInt(Utils.SIZE_FONT_PETUNJUK));

        Host.tap(main, R.id.btn_setting);
        Host.tapDialog(main, R.id.btnReset);
        // btn2 on the reset question goes back to the settings dialog without resetting.
        Host.tapDialog(main, R.id.btn2);
        assertTrue(Host.dialog(main).findViewById(R.id.pengaturan).isShown());

        // Progress is written while the dialog is open, so the reset confirmed with btn1 has
        // something to clear: LEVEL back to 1 and cell 20's letter gone.
        pref.savedInt(Utils.LEVEL, 4);
        pref.savedPreference("20", "L");
        Host.tapDialog(main, R.id.btnReset);
        assertEquals(main.getString(R.string.dialog_reset), Host.text(Host.dialog(main), R.id.txt2));
        Host.tapDialog(main, R.id.btn1);
        assertNull(Host.dialog(main));
        assertEquals(1, pref.loadInt(Utils.LEVEL));
        assertEquals("", pref.loadPreference("20"));
    }

    @Test
    public void resetPreferenceKeepsProgressThatResetAllClears() {
        pref.savedInt(Utils.LEVEL, 5);
        pref.savedInt(Utils.SKORS, 40);
        pref.savedInt(Utils.POINT, 60);
        pref.savedInt(Utils.SIZE_FONT_KOTAK, 25);
        pref.savedBoolean(Utils.BANTUAN, true);
        pref.savedPreference("143", "A");
        // resetPreference clears stored letters (143 is the last cell of a 12 by 12 board),
        // restores 100 points and turns help off, but keeps level, score and font size.
        pref.resetPreference();
        assertEquals("", pref.loadPreference("143"));
        assertEquals(100, pref.loadInt(Utils.POINT));
        assertEquals(false, pref.loadBoolean(Utils.BANTUAN));
        assertEquals(5, pref.loadInt(Utils.LEVEL));
        assertEquals(40, pref.loadInt(Utils.SKORS));
        assertEquals(25, pref.loadInt(Utils.SIZE_FONT_KOTAK));

        // resetAllPreference also returns level, score and both font sizes to their starting
        // values.
        pref.resetAllPreference();
        assertEquals(1, pref.loadInt(Utils.LEVEL));
        assertEquals(0, pref.loadInt(Utils.SKORS));
        assertEquals(20, pref.loadInt(Utils.SIZE_FONT_KOTAK));
        assertEquals(16, pref.loadInt(Utils.SIZE_FONT_PETUNJUK));
    }
}
