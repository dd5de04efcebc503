package com.dalviza.ttsislami;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: the package check opens MainActivity after the splash delay.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under another package name an error dialog shows instead, and no menu opens.
        AntiCloneByIlusiCode.setAntiCloneSplash(this);
    }
}
