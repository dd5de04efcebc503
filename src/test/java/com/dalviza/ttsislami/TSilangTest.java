package com.dalviza.ttsislami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TSilangTest {

    @Test
    public void crossingCellHoldsBothAnswersInTheOrderAdded() {
        // Soal(4) takes index 4 from 0, the level GameTest reaches as the 10x10 count + 5.
        ManagerLevel level = new ManagerLevel(Soal.soal12x12, 12);
        level.Soal(4);
        TSilang grid = level.Tts();
        assertEquals(4, level.getSize());
        // Rahman runs across and Rahiim down from row 3, column 2.
        assertEquals("R", grid.hTts(2, 1));
        assertEquals("Rahman:Rahiim", grid.hKode(2, 1));
        assertEquals("Sifat Pemurah (asmaul husna);Sifat Penyayang  (asmaul husna)", grid.hClue(2, 1));
        // Past the crossing each cell holds one answer: (2,2) only Rahman across, (3,1) only
        // Rahiim down.
        assertTrue(grid.hOrie(2, 2));
        assertFalse(grid.hOrie(3, 1));
        assertEquals("Rahiim", grid.hKode(3, 1));
    }

    @Test
    public void cellWithNoAnswerIsBlocked() {
        ManagerLevel level = new ManagerLevel(Soal.soal10x10);
        level.Soal10x10(0);
        TSilang grid = level.Tts();
        assertEquals(" ", grid.hTts(0, 0));
        assertNull(grid.hKode(0, 0));
        assertNull(grid.hClue(0, 0));
        // MASJID runs down column 9 from row 3 to row 8, the last cell of a 10x10 grid's column.
        assertEquals("D", grid.hTts(7, 8));
        assertEquals("MASJID", grid.hKode(7, 8));
        // The cell just past MASJID's end stays blank.
        assertEquals(" ", grid.hTts(8, 8));
    }

    @Test
    public void twelveByTwelveGridReachesItsLastColumn() {
        ManagerLevel level = new ManagerLevel(Soal.soal12x12, 12);
        level.Soal(0);
        // TAQWA runs across row 11 from column 8 to column 12, where ISBAT comes down.
        assertEquals("A", level.Tts().hTts(10, 11));
        // The answer added first leads, so TAQWA went in before ISBAT.
        assertEquals("TAQWA:ISBAT", level.Tts().hKode(10, 11));
    }
}
