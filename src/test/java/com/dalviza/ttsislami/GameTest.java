/*
 * Drives the game screen through Robolectric as a player would. Each test seeds stored progress
 * through TtsPreferences, launches MainActivity and taps Mulai with mulai(), then taps cells and
 * keys through Host. It then checks the board, the clue text, the key labels, the stored letters
 * and the dialogs. Cell positions are adapter positions, row times width plus column from 0, so 20
 * on a 10 by 10 board is row 2, column 0. Stored letters are keyed by that position as a string,
 * and a cleared cell loads as an empty string.
 */
package com.dalviza.ttsislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Level 1's letters by cell: LKS across at 20, crossing LAM down at 20 and SANTRI down at 22. */
    private static final String LEVEL1 = "20L 21K 22S 24I 26M 28M 30A 32A 34S 36U 38A 40M 41I 42N 44M 46S 48S"
            + " 52T 54A 56L 58J 62R 64I 66I 68I 72I 73S 74L 75A 76M 78D";

    /**
     * Built on the same application the activity runs in, so values saved here before mulai() are
     * what the launched game reads, and values the game saves can be read back here.
     */
    private final TtsPreferences pref = new TtsPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView board;

    /**
     * Each call launches a fresh MainActivity and replaces controller, main and board, so a test
     * that changes LEVEL after a first launch calls it again to see the new board.
     */
    private void mulai() throws InterruptedException {
        controller = Host.launch();
        main = controller.get();
        board = Host.mulai(main);
    }

    /**
     * Reads textClue from the fragment on top, so it works only once mulai() has put the game
     * screen there.
     */
    private String clue() {
        return Host.text(Host.screen(main), R.id.textClue);
    }

    private String tapForClue(int position) {
        Host.tapCell(board, position);
        return clue();
    }

    /**
     * Upper-cases each of the ten labels in Host.KEYS order, so checks compare against capital
     * letters whatever case the keys show.
     */
    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (int key : Host.KEYS) keys.add(Host.text(Host.screen(main), key).toUpperCase());
        return keys;
    }

    /**
     * Each token is a position followed by one letter, split off as the last character: "20L"
     * stores "L" under "20", "143A" would store "A" under "143".
     */
    private void store(String cells) {
        for (String cell : cells.split(" ")) {
            pref.savedPreference(cell.substring(0, cell.length() - 1), cell.substring(cell.length() - 1));
        }
    }

    @Test
    public void boardOfTheStoredLevelWithSavedLetters() throws Exception {
        pref.savedPreference("20", "L");
        mulai();
        // A 10 by 10 board gives 100 cells; cell 0 holds no answer and draws the black square,
        // cell 21 the white one.
        assertEquals(100, board.getAdapter().getItemCount());
        assertEquals("L", Host.text(Host.cell(board, 20), R.id.text_item));
        assertEquals(R.drawable.bg_kotak_hitam, shadowOf(Host.cell(board, 0).findViewById(R.id.linear_main).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_kotak_putih, shadowOf(Host.cell(board, 21).findViewById(R.id.linear_main).getBackground()).getCreatedFromResId());

        // A level past the last 10 by 10 question moves to the 12 by 12 set, so the new board has
        // 144 cells; position 26 is row 2, column 2, a letter of Rahman's across answer.
        pref.savedInt(Utils.LEVEL, Soal.soal10x10.length + 5);
        mulai();
        assertEquals(144, board.getAdapter().getItemCount());
        assertEquals("Sifat Pemurah (asmaul husna)", tapForClue(26));
    }

    @Test
    public void tapShowsTheClueAndItsLettersAndASecondTapTheCrossingClue() throws Exception {
        mulai();
        // Cell 20 starts both LKS across and LAM down; the first tap gives LKS's clue with its
        // letters among the keys, the next tap on the same cell the LAM clue.
        assertEquals("Lembar Kerja Siswa", tapForClue(20));
        assertTrue(keys().containsAll(List.of("L", "K", "S")));
        assertEquals("Salah satu huruf pada lafadz Allah", tapForClue(20));
        assertTrue(keys().containsAll(List.of("L", "A", "M")));
    }

    @Test
    public void everyLetterOfALongWordGetsAKey() throws Exception {
        // At level 7, cell 14 (row 1, column 4) begins MUSTAKMAL; the tap is repeated ten times
        // because each tap lays out the keys again.
        pref.savedInt(Utils.LEVEL, 7);
        mulai();
        for (int i = 0; i < 10; i++) {
            assertEquals("Air bekas pemakaian bersuci", tapForClue(14));
            List<String> keys = keys();
            // Removing each found letter makes the twice-used M and A need two keys each: nine
            // letters on ten keys.
            for (String letter : "MUSTAKMAL".split("")) assertTrue(letter, keys.remove(letter));
        }
    }

    @Test
    public void typingStepsAlongTheWordAndHapusStepsBack() throws Exception {
        mulai();
        Host.tapCell(board, 20);
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // The listener is set after the tap, so only the four typed letters and two Hapus taps are
        // counted, giving 6.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Host.type(main, "L");
        Host.type(main, "K");
        Host.type(main, "S");
        // Typing past the end of LKS stays on its last cell, so the fourth letter K replaces S in
        // cell 22 instead of moving on.
        Host.type(main, "K");
        assertEquals("L", pref.loadPreference("20"));
        assertEquals("K", pref.loadPreference("21"));
        assertEquals("K", pref.loadPreference("22"));
        assertEquals("K", Host.text(Host.cell(board, 22), R.id.text_item));
        // The cursor sits on cell 22, so the first Hapus clears 22 and the second steps back and
        // clears 21; cell 20 keeps its L.
        Host.tap(main, R.id.btnHps);
        Host.tap(main, R.id.btnHps);
        assertEquals("", pref.loadPreference("22"));
        assertEquals("", pref.loadPreference("21"));
        // Each sound lasts 100 ms as registered by Host.sounds, so after a second every player has
        // finished and reached END.
        Host.wait(Duration.ofSeconds(1));
        assertEquals(6, sounds.size());
        for (ShadowMediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, sound.getState());

        // Tapping cell 20 again switches to the crossing answer LAM down, so the second typed
        // letter lands one row below, in cell 30.
        Host.tapCell(board, 20);
        Host.type(main, "L");
        Host.type(main, "A");
        assertEquals("A", pref.loadPreference("30"));
    }

    @Test
    public void cekMarksWrongCellsForASecondAndRunsOutAfterTen() throws Exception {
        // The check limit is set before launch so the run-out point is known.
        MulaiFragment.CEK = 10;
        mulai();
        Host.tapCell(board, 20);
        // Cell 20's answer letter is L, so K is wrong and Cek marks it with img_salah and red text
        // for about a second.
        Host.type(main, "K");
        Host.tap(main, R.id.btnCek);
        View wrong = Host.cell(board, 20);
        assertTrue(wrong.findViewById(R.id.img_salah).isShown());
        assertEquals(Color.RED, ((TextView) wrong.findViewById(R.id.text_item)).getCurrentTextColor());
        Host.wait(Duration.ofSeconds(1));
        assertFalse(Host.cell(board, 20).findViewById(R.id.img_salah).isShown());

        // Nine more checks, each given a second to clear its mark, use up all ten.
        for (int i = 1; i < 10; i++) {
            Host.tap(main, R.id.btnCek);
            Host.wait(Duration.ofSeconds(1));
        }
        String before = clue();
        // The eleventh check only borrows the clue line for its message and marks nothing; a
        // second later the previous clue returns.
        Host.tap(main, R.id.btnCek);
        assertEquals("Batas Cek telah habis", clue());
        assertFalse(Host.cell(board, 20).findViewById(R.id.img_salah).isShown());
        Host.wait(Duration.ofSeconds(1));
        assertEquals(before, clue());
    }

    @Test
    public void bantuanTakesTheTruncatedShareAndTurnsHelpOn() throws Exception {
        pref.savedPreference("20", "L");
        // Only cell 20 is right, so Bantuan's cost is worked out from 1 of the level's 31 letters.
        mulai();
        Host.tap(main, R.id.btnBantuan);
        // 1 of 31 letters right: 100 / 31 = 3.2, so 3 points stay and 97 are taken.
        assertEquals(main.getString(R.string.point_dikurang) + "97.", Host.text(Host.dialog(main), R.id.txt3));
        // Confirming takes the points, stores BANTUAN as on and marks the wrong, empty cell 21.
        Host.tapDialog(main, R.id.btn1);
        assertEquals(3, pref.loadInt(Utils.POINT));
        assertTrue(pref.loadBoolean(Utils.BANTUAN));
        assertEquals("Point :3", Host.text(Host.screen(main), R.id.textPoint));
        assertTrue(Host.cell(board, 21).findViewById(R.id.img_salah).isShown());

        // With help already on, Bantuan opens no dialog.
        Host.tap(main, R.id.btnBantuan);
        assertNull(Host.dialog(main));
    }

    /** Every letter but LKS's last, then the last typed. */
    private void solve() throws InterruptedException {
        // LEVEL1 lists all 31 letters of level 1; dropping 22S leaves exactly one cell to fill.
        store(LEVEL1.replace(" 22S", ""));
        mulai();
        // Tapping 20 and then 22 puts the cursor on the missing cell, so typing S completes the
        // grid.
        Host.tapCell(board, 20);
        Host.tapCell(board, 22);
        Host.type(main, "S");
    }

    @Test
    public void solvedLevelSavesScoreShowsTheResultAndLanjutLoadsTheNextBoard() throws Exception {
        // Solving adds 100 to the stored score, 50 to 150, moves LEVEL from 1 to 2 and clears the
        // saved letters.
        pref.savedInt(Utils.SKORS, 50);
        solve();
        assertEquals(2, pref.loadInt(Utils.LEVEL));
        assertEquals(150, pref.loadInt(Utils.SKORS));
        // The berhasil view shows first; after four seconds the result dialog carries the message,
        // +100 and the new score.
        assertTrue(Host.dialog(main).findViewById(R.id.berhasil).isShown());
        Host.wait(Duration.ofSeconds(4));
        View result = Host.dialog(main);
        assertEquals("Kamu berhasill !", Host.text(result, R.id.txt1));
        assertEquals("+100", Host.text(result, R.id.txt2));
        assertEquals("Score : 150", Host.text(result, R.id.txt3));
        assertEquals("", pref.loadPreference("20"));

        // btn2 shares through a chooser wrapping an ACTION_SEND intent.
        Host.tapDialog(main, R.id.btn2);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // btn1 loads the next level; Host.board waits again because the new adapter is built in
        // the background, and position 10 is row 1, column 0 of level 2.
        Host.tapDialog(main, R.id.btn1);
        board = Host.board(main);
        assertNull(Host.dialog(main));
        assertEquals("2", Host.text(Host.screen(main), R.id.textlevel));
        assertEquals("Rukun islam kedua", tapForClue(10));
    }

    @Test
    public void successDialogOutlivesItsActivityAndLeadsOnInTheRestoredOne() throws Exception {
        solve();
        // The activity is saved, destroyed and rebuilt from parcelled state before the four
        // seconds pass, so the result dialog must come up in the restored activity.
        main = Host.restore(controller);
        Host.wait(Duration.ofSeconds(4));
        assertEquals("Kamu berhasill !", Host.text(Host.dialog(main), R.id.txt1));
    }

    @Test
    public void ratingStoresTheStarsAndOpensTheStoreAndBatalReturns() throws Exception {
        solve();
        Host.wait(Duration.ofSeconds(4));
        Host.tapDialog(main, R.id.btn3);
        Host.tapDialog(main, R.id.batalRate);
        assertEquals("Kamu berhasill !", Host.text(Host.dialog(main), R.id.txt1));

        Host.tapDialog(main, R.id.btn3);
        ((RatingBar) Host.dialog(main).findViewById(R.id.rating)).setRating(4);
        Host.tapDialog(main, R.id.btnRateMe);
        assertEquals("4.0", pref.loadPreference(Utils.RATE));
        assertEquals("market://details?id=com.dalviza.ttsislami", shadowOf(main).getNextStartedActivity().getDataString());
        assertNull(Host.dialog(main));
    }

    @Test
    public void afterTheLastLevelSelesaiLeadsToTheMenu() throws Exception {
        // One level past both question sets: Mulai shows the game-over dialog instead of a board,
        // so no board wait is used.
        pref.savedInt(Utils.LEVEL, Soal.soal10x10.length + Soal.soal12x12.length + 1);
        main = Host.main();
        Host.tap(main, R.id.btn_mulai);
        View selesai = Host.dialog(main);
        assertEquals(main.getString(R.string.game_over), Host.text(selesai, R.id.txt1));
        assertTrue(selesai.findViewById(R.id.imageView).isShown());
        // btn1 closes it and leaves the menu fragment in the container.
        Host.tapDialog(main, R.id.btn1);
        assertNull(Host.dialog(main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
    }
}
