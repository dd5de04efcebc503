/*
 * Reads and writes game state in one private SharedPreferences file, returning an empty string, 0
 * or false when a key is absent unless a caller gives its own default. Single-value saves use
 * commit, which writes before returning, while the two reset methods batch their writes and use
 * apply, which writes in the background.
 */
package com.dalviza.ttsislami;

import android.content.Context;
import android.content.SharedPreferences;

public class TtsPreferences {
    Context context;
    SharedPreferences mPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file; every instance opens this same file.
     */
    public static final String PREFERENCES = "com.dalviza.ttsislami.TtsPreferences";

    public TtsPreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String loadPreference(String key) {
        return mPreferences.getString(key, "");
    }

    public int loadInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public boolean loadBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public int loadInt(String key, int value) {
        return mPreferences.getInt(key, value);
    }

    public String loadPreference(String key, String q) {
        return mPreferences.getString(key, q);
    }

    public void savedPreference(String key, String value) {
        editor = mPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void savedInt(String key, int value) {
        editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void savedBoolean(String key, boolean value) {
        editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void resetPreference() {
        editor = mPreferences.edit();
        // Clears the 144 cell entries stored under keys "0" to "143", matching the 144-cell grid
        // the adapter sizes rows for.
        for (int pos = 0; pos < 144; pos++) {
            editor.putString("" + pos, "");
        }
        editor.putBoolean(Utils.BANTUAN, false);
        // Leaves level and score untouched, restoring only the help flag and points.
        editor.putInt(Utils.POINT, 100);
        editor.apply();
    }

    /**
     * Also returns level, score and both font sizes to their starting values; the cell font value
     * of 20 matches the default the adapter reads.
     */
    public void resetAllPreference() {
        editor = mPreferences.edit();
        for (int pos = 0; pos < 144; pos++) {
            editor.putString("" + pos, "");
        }
        editor.putBoolean(Utils.BANTUAN, false);
        editor.putInt(Utils.LEVEL, 1);
        editor.putInt(Utils.SKORS, 0);
        editor.putInt(Utils.POINT, 100);
        editor.putInt(Utils.SIZE_FONT_KOTAK, 20);
        editor.putInt(Utils.SIZE_FONT_PETUNJUK, 16);
        editor.apply();
    }
}
