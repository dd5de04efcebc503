/*
 * Compares the running app's package name with the fixed value in yourpakagename and lets the app
 * go on only when they match. setAntiClone just logs a match, while setAntiCloneSplash also
 * schedules the move to MainActivity after SPLASH_TIME_OUT milliseconds. On a mismatch both show a
 * dialog that cannot be cancelled, and its one button closes the activity and the rest of its
 * task. Both methods cast the given Context to Activity, so callers must pass an Activity.
 */
package com.dalviza.ttsislami;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class AntiCloneByIlusiCode {
    /**
     * Delay in milliseconds before the splash opens MainActivity; 2000 gives a two-second splash.
     */
    private static int SPLASH_TIME_OUT=2000;

    //SETTING AntiClone, be something happen when application you clone

    public static String yourpakagename="com.dalviza.ttsislami"; //replace with your package

    /**
     * The context must be an Activity: the dialog needs its window, and the button casts it to
     * close it.
     */
    public static void setAntiClone(final Context context){
        if(context.getPackageName().equals(yourpakagename)) {// This is where I check the package

            Log.e("SUCCESS", "SUCCESS INSTALL");
        } else {
            // setkan finish aplikasi saat aplikasi sudah dikloning
            new AlertDialog.Builder(context)
                    .setMessage("Sorry, Error install")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        // finish closes this activity, and finishAffinity also closes the
                        // activities below it in the same task, so the user cannot go back into
                        // the app.
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity)context).finish();
                            ((Activity)context).finishAffinity();
                        }
                    }).show();

        }
    }

    public static void setAntiCloneSplash(final Context context){
        if(context.getPackageName().equals(yourpakagename)) {// This is where I check the package

            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, such as the UI thread. The Runnable finishes the splash after starting
            // MainActivity, so Back does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(context,MainActivity.class);
                    context.startActivity(mainIntent);
                    ((Activity)context).finish();
                }
            }, SPLASH_TIME_OUT);

            Log.e("SUCCESS", "SUCCESS INSTALL");
        } else {
            // setkan finish aplikasi saat aplikasi sudah dikloning
            new AlertDialog.Builder(context)
                    .setMessage("Sorry, Error install")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity)context).finish();
                            ((Activity)context).finishAffinity();
                        }
                    }).show();

        }
    }

}
