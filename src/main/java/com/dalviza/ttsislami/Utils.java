/*
 * Holds the preference keys shared by TtsPreferences and the adapter, along with font names, and
 * loads a bundled font by name.
 */
package com.dalviza.ttsislami;

import android.content.Context;
import android.graphics.Typeface;

public class Utils {

    /**
     * These strings are the stored key names, so changing one loses values saved under the old
     * name.
     */
    public static final String BANTUAN = "bantuan";
    public static final String LEVEL = "level";
    public static final String SKORS = "skors";
    public static final String POINT = "point";
    public static final String SCREEN_HEIGHT = "screen_height";
    public static final String SCREEN_WIDTH = "screen_widht";
    public static final String RATE = "rate";
    public static final String COMIC_NEUE_BOLD = "ComicNeue-Bold";
    public static final String DIMBO = "dimbo";
    protected static final String SIZE = "size";
    protected static final String BONUS = "bonus";
    protected static final String SIZE_FONT_KOTAK = "size_font_kotak";
    protected static final String SIZE_FONT_PETUNJUK = "size_font_petunjuk";

    /**
     * Create Custom Font from assets
     */
    public static Typeface customFont(Context context, String s) {
        // Builds the asset path from the name, so DIMBO loads "fonts/dimbo.ttf"; the file must
        // exist in assets or createFromAsset fails.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + s + ".ttf");
    }
}
