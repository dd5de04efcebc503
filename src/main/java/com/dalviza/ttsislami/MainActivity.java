/*
 * Hosts the game's fragments in fragment_container, owns the TtsPreferences and Raw that fragments
 * and dialogs use, and runs the ads. At startup a banner is requested into the iklan layout. A
 * loaded banner replaces the fallback text and image, a failed one leaves them showing over a
 * banner drawable, and koneksi records which happened. The activity also keeps two values that
 * other screens read and write: the current point, starting at 100, and a fragment count that
 * onBackPressed lowers.
 */
package com.dalviza.ttsislami;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private InterstitialAd interstitial;
    private Animation anim;
    private TextView txt;
    /**
     * Points for the current round. DialogFragments sets it from the saved help result and puts it
     * back to 100 after each round.
     */
    private int point = 100;
    private boolean next = false;
    private Random ran;
    private boolean noLoad = true;
    private int pos = -1;
    private int nextPos = 0;
    private AdRequest.Builder adReq;
    private Handler handler;
    public Raw raw;
    /**
     * Set by fragments; each back press lowers it by one until it reaches 0.
     */
    private int countFragment;
    private ImageView img;
    public TtsPreferences pref;
    private AdView adView;
    private RelativeLayout layout;
    /**
     * True after the banner loads and false after it fails to load.
     */
    private boolean koneksi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is removed before any content is set, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Fragment fragment = new MainFragment();
        FragmentManager fm = getSupportFragmentManager();
        // A restored activity gets its fragments back from the saved state.
        if (savedInstanceState == null) fm.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();

        layout = (RelativeLayout)findViewById(R.id.iklan);
        txt = (TextView)findViewById(R.id.txtPepatah);
        img = (ImageView)findViewById(R.id.imgJdroid);

        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));

        ran = new Random();
        handler = new Handler();

        // pref and raw are public so that fragments and dialogs can reach them through
        // MainActivity.
        pref = new TtsPreferences(this);
        raw = new Raw(this);

        /*
        ##########################################
        Proses memanggil iklan disini
        ##########################################
         */

        adReq = new AdRequest.Builder();
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Requests from the emulator are served test ads.
        adReq.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        adView.loadAd(adReq.build());
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // On success the ad is shown and the fallback text and image are hidden.
                adView.setVisibility(View.VISIBLE);
                txt.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                layout.setGravity(Gravity.BOTTOM);
                layout.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.primary));
                ShowAdMob();
                koneksi = true;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(8);
                // On failure the layout stays visible, with the banner drawable and the fallback
                // text and image.
                ShowAdMob();
                layout.setBackgroundResource(R.drawable.banner);
                txt.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                if(noLoad) noLoad = false;
                koneksi = false;

            }
        });

    }

    /**
     * Must be called before ShowInterstitial, which uses the interstitial field. It reuses the
     * banner's request builder, including the test device setting.
     */
    public void loadInterstitial(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(adReq.build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(interstitial.isLoaded()){
                    Log.i("iklan intersitial","onLoaded");
                }
            }
        });

    }

    public void HideAdMob(){
        layout.setVisibility(View.GONE);
    }

    public void ShowAdMob(){
        layout.setVisibility(View.VISIBLE);
    }
    public void ShowInterstitial(){

        interstitial.show();
    }

    public void setCountFragment(int count) {
        countFragment = count;
    }

    public int getCountFragment(){
        return countFragment;
    }

    /**
     * Returns whether the last banner attempt loaded. It does not check the network itself.
     */
    public boolean cekKoneksi(){
        return koneksi;
    }


    @Override
    public void onBackPressed() {
        // A count of 0 goes back as usual, which leaves the app from the start screen. Otherwise
        // it goes back and lowers the count by one.
        int count = getCountFragment();
        if(count == 0){
            super.onBackPressed();
        }else{
            super.onBackPressed();
            // The count is lowered only after the normal back handling has run.
            setCountFragment(count - 1);
        }
    }


    public int getPoint(){
        return point;
    }
    public void setPoint(int point){
        this.point = point;
    }
}
