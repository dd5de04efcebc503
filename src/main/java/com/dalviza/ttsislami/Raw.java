package com.dalviza.ttsislami;

import android.content.Context;
import android.media.MediaPlayer;

public class Raw {
    private MediaPlayer player;
    private Context context;

    public Raw(Context context) {
        this.context = context;
        player = new MediaPlayer();
    }

    /**
     * Every call creates a new MediaPlayer and drops the reference to the previous one without
     * releasing it.
     */
    public void playKlik(){
        player = MediaPlayer.create(context, R.raw.click);
        player.start();
    }

    public void playKlikBasic(){
        player = MediaPlayer.create(context, R.raw.click_basic);
        player.start();
    }

    public void playPopKlik(){
        player = MediaPlayer.create(context, R.raw.pop_click);
        player.start();
    }

    public void playWinner(){
        player = MediaPlayer.create(context, R.raw.winner);
        player.start();
    }
}
