package com.dalviza.ttsislami;

/**
 * The crossword grid. Answers are laid in cell by cell; each cell is then read back as its
 * letter, the answer (kode) and clue it belongs to, and whether that answer runs across. A cell
 * where two answers cross holds both, joined by ':' for the kode and ';' for the clue, the one
 * added first first.
 */
public class TSilang {
    private String[][] huruf, kode, clue;
    private boolean[][] orie;
    private int jumlah;

    public TSilang() {
        this(10, 10);
    }

    public TSilang(int rows, int cols) {
        huruf = new String[rows][cols];
        kode = new String[rows][cols];
        clue = new String[rows][cols];
        orie = new boolean[rows][cols];
    }

    /**
     * row and column are 1-based; mendatar (true) lays the answer along the row, menurun (false)
     * down the column.
     */
    public void add(String jawaban, String petunjuk, int row, int column, boolean mendatar) {
        // An answer running past the grid's edge throws ArrayIndexOutOfBoundsException, leaving
        // its earlier cells written and the count unchanged.
        for (int i = 0; i < jawaban.length(); i++) {
            int r = mendatar ? row - 1 : row - 1 + i;
            int c = mendatar ? column - 1 + i : column - 1;
            // A null kode marks an empty cell. A crossing answer only appends, so the letter and
            // orientation stay the first answer's.
            if (kode[r][c] == null) {
                huruf[r][c] = String.valueOf(jawaban.charAt(i));
                kode[r][c] = jawaban;
                clue[r][c] = petunjuk;
                orie[r][c] = mendatar;
            } else {
                kode[r][c] += ":" + jawaban;
                clue[r][c] += ";" + petunjuk;
            }
        }
        jumlah++;
    }

    /** The letter in a cell (0-based), or " " where no answer lies. */
    public String hTts(int row, int column) {
        return huruf[row][column] == null ? " " : huruf[row][column];
    }

    /**
     * Null where no answer lies.
     */
    public String hKode(int row, int column) {
        return kode[row][column];
    }

    public String hClue(int row, int column) {
        return clue[row][column];
    }

    /**
     * False for an empty cell as well as for a down answer.
     */
    public boolean hOrie(int row, int column) {
        return orie[row][column];
    }

    /**
     * Number of answers added, not of cells.
     */
    public int size() {
        return jumlah;
    }
}
