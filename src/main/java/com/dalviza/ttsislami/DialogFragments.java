/*
 * One dialog class serves several game screens, chosen by the "kode" string argument. onCreateView
 * inflates a shared layout, shows the matching panel and hands off to one private setup method per
 * code. Button handlers write to the TtsPreferences owned by MainActivity, play sounds through its
 * Raw, and report choices to the opener through ClickListener.myDialogOnClick with strings such as
 * "loadFragment", "berhasil" or "yakinDiReset". The host must be MainActivity, and a "kode"
 * argument must be set. For "berhasil", a four-second timer closes the dialog by itself and is
 * cancelled when the view is destroyed.
 */
package com.dalviza.ttsislami;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogFragments extends DialogFragment {
    private Button btn1,btn2,btn3,btnSave,btnReset,btnPlus1,btnPlus2,btnMinus1,btnMinus2;
    private RelativeLayout berhasil,mintaBantuan,pengaturan,ratingBar;
    private TextView txt1,txt2,txt3,txtFontKotak,txtFontPetunjuk,txtPengaturan;
    private RatingBar rating;
    private String kode;
    private ClickListener clickListener;
    private ImageView img;
    private TtsPreferences pref;
    /**
     * Percent of clues answered right, computed in mintaBantuan and saved only when help is
     * accepted.
     */
    private int point = 0;
    /**
     * Working font sizes in sp for the settings panel, starting at 20 and 16. They reach
     * preferences only through the save button.
     */
    private Integer FontKotak = 20;
    private Integer FontPetunjuk= 16;
    /**
     * Rating chosen in the rating panel, saved as text when the user confirms.
     */
    private float JumlahRating;

    /**
     * Must be called before any button that uses clickListener is pressed.
     */
    public void setClickListener(ClickListener click) {
        this.clickListener = click;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The shared layout holds every panel. Most branches below show their own panel and hide
        // mintaBantuan.
        View dialog = inflater.inflate(R.layout.layout_dialog, container, false);
        // Removes the title bar and makes the window background transparent, so only the layout's
        // own shapes show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);


        // Throws if the dialog was created without arguments or without a "kode" entry.
        kode = getArguments().getCharSequence("kode").toString();
        berhasil = (RelativeLayout) dialog.findViewById(R.id.berhasil);
        mintaBantuan = (RelativeLayout) dialog.findViewById(R.id.minta_bantuan);
        pengaturan = (RelativeLayout) dialog.findViewById(R.id.pengaturan);
        ratingBar = (RelativeLayout) dialog.findViewById(R.id.ratingBar);
        // Casts the host to MainActivity, so this dialog can only be shown from it.
        pref = ((MainActivity) getActivity()).pref;
        // A dialog that the system brings back was never handed its listener: it is the screen
        // that opened it.
        if (clickListener == null) clickListener = (ClickListener) getFragmentManager().findFragmentById(R.id.fragment_container);
        if (kode != "pengaturan" || kode != "berhasil" || kode != "rating") {
            // The setup methods for bantuan, lanjut, selesai and yakinDiReset work on these shared
            // buttons and text views.
            btn1 = (Button) dialog.findViewById(R.id.btn1);
            btn2 = (Button) dialog.findViewById(R.id.btn2);
            btn3 = (Button) dialog.findViewById(R.id.btn3);
            txt1 = (TextView) dialog.findViewById(R.id.txt1);
            txt2 = (TextView) dialog.findViewById(R.id.txt2);
            txt3 = (TextView) dialog.findViewById(R.id.txt3);

            btn1.setTypeface(Utils.customFont(getActivity(), "dimbo"));
            btn2.setTypeface(Utils.customFont(getActivity(), "dimbo"));
            btn3.setTypeface(Utils.customFont(getActivity(), "dimbo"));
            txt1.setTypeface(Utils.customFont(getActivity(), "dimbo"));
            txt2.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
            txt3.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        }

        // Each code selects one panel setup. An unknown code cancels the dialog right away.
        if (kode.equals("bantuan")) {
            mintaBantuan(dialog);
        } else if (kode.equals("berhasil")) {
            berhasil.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            berhasil();
        } else if(kode.equals("pengaturan")){
            pengaturan.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            pengaturan(dialog);
        } else if(kode.equals("lanjut")){
            ((MainActivity) getActivity()).ShowInterstitial();
            // lanjut shows the interstitial ad first and then fills the result panel behind it.
            kamuBerhasil(dialog);
        } else if(kode.equals("selesai")){
            gameSelesai(dialog);
        } else if(kode.equals("yakinDiReset")){
            reset(dialog);
        } else if(kode.equals("rating")){
            ratingBar.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            rating(dialog);
        }else {
            getDialog().cancel();
        }

        return dialog;
    }

    /**
     * Shows any saved rating and tracks changes to it. On confirm it saves the rating, reports
     * loadFragment and opens the app's store page.
     */
    private void rating(View dialog) {
        rating = (RatingBar)dialog.findViewById(R.id.rating);
        btn1 = (Button)dialog.findViewById(R.id.btnRateMe);
        btn2 = (Button)dialog.findViewById(R.id.batalRate);

        //jika telah memberi rating dimunculkan dlam dialog
        if(pref.loadPreference("rate","0") != "0"){
            // The rating is stored as text such as "4.0", so it is parsed back to a float before
            // it is shown.
            rating.setRating(Float.parseFloat(pref.loadPreference("rate","0")));
            JumlahRating = rating.getRating();
        }

        txt1 = (TextView)dialog.findViewById(R.id.txtRating);
        txt1.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        btn1.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        btn2.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));


        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the latest value so the confirm button can save it. Until the user touches
                // the bar it holds the earlier rating, or 0.0 when there is none.
                JumlahRating = rating;
            }
        });

        txt1.setText(getActivity().getString(R.string.descrip_rate));
        btn1.setText(getActivity().getString(R.string.thanks_rate));
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // Concatenation writes the float as text, e.g. 4.0f becomes "4.0", which the parse
                // above reads back.
                pref.savedPreference("rate",""+JumlahRating);
                clickListener.myDialogOnClick("loadFragment");
                Log.i("rate",""+JumlahRating);

                //link download di market
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Without an app-store app the rating stays saved and the dialog closes.
                }

                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling reports berhasil to the opener, not loadFragment.
                clickListener.myDialogOnClick("berhasil");
                getDialog().cancel();
            }
        });
    }

    /**
     * Reuses the shared panel as a yes/no prompt: only txt2 stays visible, with a fixed height of
     * 50dp and 32sp text.
     */
    private void reset(View view) {
        txt1.setVisibility(View.GONE);
        txt3.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt2.getLayoutParams();
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // Converts 50dp to pixels: density 2.0 gives 100 px, and density 1.5 gives 75. The int
        // cast drops any fraction.
        int pixels = (int) (50 * scale);
        params.height = pixels;
        txt2.setLayoutParams(params);

        txt2.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        txt2.setText(getActivity().getString(R.string.dialog_reset));
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // Yes clears every saved preference and closes without telling clickListener.
                pref.resetAllPreference();
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No reports batal to the opener before cancelling.
                clickListener.myDialogOnClick("batal");
                getDialog().cancel();
            }
        });

    }

    /**
     * End-of-game panel: shows the image, hides the second button and text, and its one button
     * puts a new MainFragment into the container.
     */
    private void gameSelesai(View view) {
        img = (ImageView) view.findViewById(R.id.imageView);
        img.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.GONE);
        txt2.setVisibility(View.GONE);
        txt1.setText(getActivity().getString(R.string.game_over));
        txt3.setText(getActivity().getString(R.string.descrip_game_over));
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                Fragment fragment = new MainFragment();
                FragmentManager fm = getFragmentManager();
                // add places the new MainFragment on top of whatever is already in the container.
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // was saved.
                fm.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
                getDialog().dismiss();
            }
        });

    }

    /**
     * Starts the four-second timer whose onFinish reports berhasil and closes the dialog, and
     * plays the win sound.
     */
    private void berhasil() {
        timerDown.start();
        ((MainActivity) getActivity()).raw.playWinner();
    }

    /**
     * Shows how many points using help will cost. Accepting saves the reduced point and the
     * bantuan flag, then reports bantuan_true.
     */
    private void mintaBantuan(View dialog) {
        btn2.setText(getActivity().getString(R.string.batal));
        double total = MulaiFragment.JUMLAHTTS;
        double benar = MulaiFragment.JUMLAH_BENAR;

        // Percent correct: with 20 clues and 15 right, (100/20)*15 = 75.0. Doubles keep 100/total
        // from being cut to a whole number first. A total of 0 gives infinity, or NaN when benar
        // is also 0.
        double persen = (100 / total)*benar;



        // The cast truncates, so 66.67 becomes 66.
        point = (int) persen;
        txt1.setText(getActivity().getString(R.string.minta_bantuan));
        txt2.setText(Html.fromHtml("Fitur ini akan membantu Anda dalam menjawab TTS ini. Jawaban atau huruf yang salah akan berwarna <font color='red'><b>MERAH</b></font> dan disilang <font color='red'><b>(X)</b></font>."),
                TextView.BufferType.SPANNABLE);
        // The cost shown is 100 minus the percent, e.g. 25 for 75 percent correct.
        txt3.setText(getActivity().getString(R.string.point_dikurang)+(100-(int)persen)+".");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // The point saved is the percent itself. kamuBerhasil reads it back under the key
                // "point".
                pref.savedInt("point", point);
                pref.savedBoolean("bantuan", true);
                clickListener.myDialogOnClick("bantuan_true");
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                getDialog().cancel();
            }
        });
    }

    /**
     * Settings for two font sizes, one for the grid boxes and one for the clues. Values load from
     * preferences with defaults of 20 and 16 sp, change by one per plus or minus press, and are
     * saved only by btnSave.
     */
    private void pengaturan(View dialog) {
        btnSave = (Button)dialog.findViewById(R.id.btnSave);
        btnReset = (Button)dialog.findViewById(R.id.btnReset);
        btnPlus1 = (Button)dialog.findViewById(R.id.btnPlus);
        btnPlus2 = (Button)dialog.findViewById(R.id.btnPlus2);
        btnMinus1 = (Button)dialog.findViewById(R.id.btnMinus);
        btnMinus2 = (Button)dialog.findViewById(R.id.btnMinus2);
        txtFontKotak = (TextView)dialog.findViewById(R.id.textAngka2);
        txtFontPetunjuk = (TextView)dialog.findViewById(R.id.textAngka4);
        txtPengaturan = (TextView)dialog.findViewById(R.id.txtPengaturan);

        btnSave.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        txtFontKotak.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        btnPlus1.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        btnPlus2.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        btnMinus1.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        btnMinus2.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        txtPengaturan.setTypeface(Utils.customFont(getActivity(),"dimbo" ));
        txtFontPetunjuk.setTypeface(Utils.customFont(getActivity(),"ComicNeue-Bold" ));

        FontKotak = pref.loadInt("size_font_kotak", 20);
        FontPetunjuk = pref.loadInt("size_font_petunjuk", 16);

        txtFontKotak.setText(""+FontKotak);
        txtFontPetunjuk.setText(""+FontPetunjuk);
        txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
        txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);
        // Each press changes the working value by one and previews it on the number label, in both
        // size and text.
        btnPlus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontKotak = FontKotak+1;
                txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
                txtFontKotak.setText(""+FontKotak);
            }
        });
        btnMinus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontKotak = FontKotak-1;
                txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
                txtFontKotak.setText(""+FontKotak);
            }
        });
        btnPlus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontPetunjuk = FontPetunjuk+1;
                txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);
                txtFontPetunjuk.setText(""+FontPetunjuk);
            }
        });
        btnMinus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontPetunjuk = FontPetunjuk-1;
                txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);
                txtFontPetunjuk.setText(""+FontPetunjuk);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // Only this button writes the sizes. Closing the dialog any other way drops the
                // changes.
                pref.savedInt("size_font_kotak",FontKotak);
                pref.savedInt("size_font_petunjuk",FontPetunjuk);
                getDialog().dismiss();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears nothing here. It asks the opener to show the yakinDiReset
                // confirmation and closes this dialog.
                clickListener.myDialogOnClick("yakinDiReset");
                getDialog().dismiss();
            }
        });

    }

    /**
     * Round-won panel: shows the points earned and the score, calls resetPreference, and offers
     * next, share and rate buttons.
     */
    private void kamuBerhasil(View dialog) {

        txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        txt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btn3.setVisibility(View.VISIBLE);
        // A saved point below 100, as mintaBantuan stores, is pushed to MainActivity. Otherwise
        // the activity's own point is shown. For example, a saved 75 sets the activity to 75 and
        // shows +75, while the default 100 shows the activity's current value.
        int point = pref.loadInt("point", 100);
        if(point < 100){
            ((MainActivity)getActivity()).setPoint(point);
        } else if(point != ((MainActivity)getActivity()).getPoint()){
            point = ((MainActivity)getActivity()).getPoint();
        }
        txt1.setText("Kamu berhasill !");
        txt2.setText("+"+point);
        // skors defaults to 100 when it was never saved.
        txt3.setText("Score : "+pref.loadInt("skors", 100));
        btn1.setText(getActivity().getString(R.string.lanjut));
        btn2.setText(getActivity().getString(R.string.share));
        // Posted so it runs after layout, when getWidth returns the real width. It halves the
        // width minus 2 px, e.g. 400 px becomes 198, and drops horizontal centring.
        btn2.post(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn2.getLayoutParams();
                params.width = (btn2.getWidth()/2)-2;
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                btn2.setLayoutParams(params);
            }
        });



        btn3.setText(getActivity().getString(R.string.rate_us));

        // Runs after the saved point and score have been read for display above.
        pref.resetPreference();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // Next reports loadFragment and puts the activity's point back to 100 for the next
                // round.
                clickListener.myDialogOnClick("loadFragment");
                ((MainActivity)getActivity()).setPoint(100);
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // The share text ends with the app's store link, built from its package name, and
                // is sent through the system chooser.
                String link = "Maint TTS yuk. Daripada bengong mending ngasah otak ? dengan game TTS, Ayo Download gratis di sini "+
                        "https://play.google.com/store/apps/details?id="+getActivity().getPackageName();
                //membagi link in sosial media
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,link);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, " Share Teka-Teki Silang (TTS) "));
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // Rate asks the opener to show the rating dialog.
                clickListener.myDialogOnClick("rate");
                getDialog().dismiss();
            }
        });
    }


    /**
     * Fires once after 4000 ms, and the one-second ticks do nothing. It is created with the
     * fragment but started only for berhasil.
     */
    private CountDownTimer timerDown = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reports berhasil to the opener and then closes the dialog.
            clickListener.myDialogOnClick("berhasil");
            getDialog().dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelled first, so the timer cannot call back after the dialog's view is gone.
        timerDown.cancel();
        super.onDestroyView();
    }

    /**
     * Implemented by the screen that opens the dialog, which receives short action strings such as
     * "rate" or "batal".
     */
    public interface ClickListener {
        public void myDialogOnClick(String button);
    }

}
