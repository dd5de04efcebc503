/*
 * Plays the game's short sound effects from raw resources. Each play method creates a fresh
 * MediaPlayer for its sound, attaches lepas so the player frees itself when finished, and starts
 * it, so sounds may overlap.
 */
package com.dalviza.ttsislami;

import android.content.Context;
import android.media.MediaPlayer;

public class Raw {
    /**
     * Points only at the most recently started sound; the first play call replaces the player made
     * in the constructor.
     */
    private MediaPlayer player;
    private Context context;

    public Raw(Context context) {
        this.context = context;
        player = new MediaPlayer();
    }

    /** Each sound's player is released once it has played. */
    private final MediaPlayer.OnCompletionListener lepas = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Every call creates a new MediaPlayer, which releases itself when its sound is done.
     */
    public void playKlik(){
        player = MediaPlayer.create(context, R.raw.click);
        player.setOnCompletionListener(lepas);
        player.start();
    }

    public void playKlikBasic(){
        player = MediaPlayer.create(context, R.raw.click_basic);
        player.setOnCompletionListener(lepas);
        player.start();
    }

    public void playPopKlik(){
        player = MediaPlayer.create(context, R.raw.pop_click);
        player.setOnCompletionListener(lepas);
        player.start();
    }

    public void playWinner(){
        player = MediaPlayer.create(context, R.raw.winner);
        player.setOnCompletionListener(lepas);
        player.start();
    }
}
