/*
 * Mutable holder with one private field per value and a plain getter and setter for each; no
 * method checks or changes what it stores.
 */
package com.dalviza.ttsislami;

public class TTS {
    private String tts;
    private String kode;
    private int id;
    private String clue;
    private String update;
    /**
     * Boxed, so it stays null until setOrie is called, unlike id, which starts at 0.
     */
    private Boolean orientation;

    public void setTts(String tts){
        this.tts = tts;
    }
    public void setKode(String kode){
        this.kode = kode;
    }

    public String getTts() {
        return tts;
    }

    public String getKode() {
        return kode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getClue() {
        return clue;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdate() {
        return update;
    }
    public void setOrie(boolean orientation) {
        this.orientation = orientation;
    }

    /**
     * Returns null if setOrie was never called; unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean getOrie() {
        return orientation;
    }
}
