/*
 * Helpers that play the device's part in a Robolectric run and a player's taps. Work posted to the
 * main looper runs only when the looper is idled, so every tap helper ends with idle(), and wait()
 * moves the looper clock forward for timed steps such as the splash delay. launch() registers the
 * sounds before building MainActivity, and board() polls because the game's adapter arrives from a
 * background thread.
 */
package com.dalviza.ttsislami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The host's part under Robolectric (the device's sounds, clock and screen), and a user's taps. */
final class Host {

    /** Robolectric's media player knows no media until it is told of the app's four sounds. */
    static void sounds() {
        // Each sound gets a 100 ms duration and no preparation delay, keyed by the
        // android.resource URI built from the package name and raw id.
        for (int id : new int[]{R.raw.click, R.raw.click_basic, R.raw.pop_click, R.raw.winner}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.dalviza.ttsislami/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(Duration time) {
        // Advances the main looper's clock by the given time, running each task that falls due on
        // the way, so delayed posts fire in order.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static File screenshot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw; the PNG goes into the target directory, which has to exist.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static MainActivity main() {
        return launch().get();
    }

    static ActivityController<MainActivity> launch() {
        // Media info is registered first so any sound the activity plays during setup finds it.
        sounds();
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those posted, such as the banner's failure callback.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The activity as the system brings it back after ending its process: its state as bytes. */
    static MainActivity restore(ActivityController<MainActivity> controller) {
        Bundle state = new Bundle();
        // The old activity is stopped and destroyed after its state is saved, as when its process
        // ends.
        controller.pause().saveInstanceState(state).stop().destroy();
        Parcel written = Parcel.obtain();
        state.writeToParcel(written, 0);
        // Marshalling to bytes and unmarshalling into a new Parcel lets only what survives
        // parcelling reach the new activity; the position must be reset to 0 before reading.
        byte[] bytes = written.marshall();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .setup(parcel.readBundle(MainActivity.class.getClassLoader())).get();
        idle();
        return activity;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Mulai, then the board once its adapter, built in the background, is in place. */
    static RecyclerView mulai(MainActivity activity) throws InterruptedException {
        tap(activity, R.id.btn_mulai);
        return board(activity);
    }

    static RecyclerView board(MainActivity activity) throws InterruptedException {
        RecyclerView board = activity.findViewById(R.id.rc_main);
        // Up to 500 rounds of 10 ms, about five seconds of real time: the sleep gives the
        // background thread time and idle() delivers its result to the main thread. The view is
        // returned even if still empty.
        for (int i = 0; i < 500 && (board.getAdapter() == null || board.getChildCount() == 0); i++) {
            Thread.sleep(10);
            idle();
        }
        return board;
    }

    static View cell(RecyclerView board, int position) {
        // Works only for a position with a bound view holder; otherwise the lookup returns null
        // and this throws.
        return board.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapCell(RecyclerView board, int position) {
        // The click goes to linear_main inside the item, not to the item view itself.
        cell(board, position).findViewById(R.id.linear_main).performClick();
        idle();
    }

    static String text(View root, int id) {
        // Buttons are TextViews too, so this also reads key labels.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The game keyboard's ten keys, looked up in the screen fragment; dialogs reuse btn1 to btn3
     * as ids, which dialog() and tapDialog() look up there instead.
     */
    static final int[] KEYS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10};

    /** The fragment on top of the screen: the menu or the game. */
    static View screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** Taps the keyboard key that shows this letter. */
    static void type(MainActivity activity, String letter) {
        for (int key : KEYS) {
            // Matching is exact and case-sensitive, and the first key in KEYS order with that
            // label is tapped.
            if (text(screen(activity), key).equals(letter)) {
                screen(activity).findViewById(key).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /** The view of the dialog on top. */
    static View dialog(MainActivity activity) {
        View top = null;
        // Of the showing DialogFragments, the last in the manager's list wins; null means none is
        // showing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragments && ((DialogFragments) fragment).getDialog().isShowing()) {
                top = fragment.getView();
            }
        }
        return top;
    }

    static void tapDialog(MainActivity activity, int id) {
        dialog(activity).findViewById(id).performClick();
        idle();
    }
}
