/*
 * Builds the game's home screen and routes the player to the next step. onCreateView inflates the
 * layout and stores the screen size in the preferences object shared with MainActivity. It shows
 * the stored score, level and point values, then wires three buttons. Start pushes MulaiFragment
 * onto the back stack, settings opens a DialogFragments with kode "pengaturan" and registers this
 * fragment as its listener, and exit finishes the activity. Button choices in that dialog come
 * back through myDialogOnClick, which opens a follow-up dialog picked from the action string.
 * Every call casts getActivity() to MainActivity, so the fragment must be hosted by that activity.
 */
package com.dalviza.ttsislami;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainFragment extends Fragment implements DialogFragments.ClickListener{
    private Button btnMulai,btnSetting,btnKeluar;
    private ImageView img;
    private TextView textView,txtPoint,txtSkor,txtLevel,txtJdroid,txtClue,tvb;
    /**
     * Read once in onCreateView and only used to fill the score and level labels.
     */
    private int oldSkor,oldLevel;
    private TtsPreferences pref;
    private DialogFragments fragment;
    private FragmentManager manager;
    Raw raw;

    public MainFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_utama, container, false);
        ((MainActivity)getActivity()).setCountFragment(0);


        // Ads are only hidden here when cekKoneksi reports false; nothing in this fragment shows
        // them again.
        if(!((MainActivity)getActivity()).cekKoneksi()){
            ((MainActivity)getActivity()).HideAdMob();
        }

        raw=new Raw(getActivity());
        // The same preference object MainActivity holds, so values written by other screens are
        // visible here.
        pref=((MainActivity)getActivity()).pref;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        // Sizes are stored as strings through concatenation, e.g. a width of 720 becomes "720";
        // readers must use these key texts exactly as written.
        pref.savedPreference("screen_widht",w+"");
        pref.savedPreference("screen_height",h+"");

        btnMulai = (Button)rootView.findViewById(R.id.btn_mulai);
        btnSetting = (Button)rootView.findViewById(R.id.btn_setting);
        btnKeluar = (Button)rootView.findViewById(R.id.btn_keluar);

        txtJdroid = (TextView)rootView.findViewById(R.id.jdroid);
        img = (ImageView)rootView.findViewById(R.id.imageTts);
        txtPoint = (TextView)rootView.findViewById(R.id.textPoint);
        txtSkor = (TextView)rootView.findViewById(R.id.textskor);
        txtLevel = (TextView)rootView.findViewById(R.id.textlevel);

        textView = (TextView)rootView.findViewById(R.id.textView);
        textView.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        tvb = (TextView) rootView.findViewById(R.id.tvb);
        tvb.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        // Defaults when nothing is stored yet: score 0, level 1 and, below, 100 points.
        oldSkor = pref.loadInt("skors",0);
        oldLevel = pref.loadInt("level",1);

        txtSkor.setText(""+oldSkor);
        txtLevel.setText(""+oldLevel);

        txtPoint.setText(""+pref.loadInt("point", 100));
        btnMulai.setTypeface(Utils.customFont(getActivity(),"dimbo"));
        btnSetting.setTypeface(Utils.customFont(getActivity(),"dimbo"));
        btnKeluar.setTypeface(Utils.customFont(getActivity(),"dimbo"));
        txtJdroid.setTypeface(Utils.customFont(getActivity(), "dimbo"));

        Animation animasi = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_masuk);
        img.startAnimation(animasi);

        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playWinner();
                // The transaction uses add rather than replace, so the home view stays underneath,
                // and pressing back pops MulaiFragment to reveal it again.
                Fragment fragment = new MulaiFragment();
                getFragmentManager().beginTransaction()
                        .add(R.id.fragment_container,fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // The fragment and manager fields are overwritten on each click. The dialog is
                // added without a container under the tag "dialogFragment".
                fragment = new DialogFragments();
                fragment.setClickListener(MainFragment.this);
                Bundle bundle = new Bundle();
                bundle.putString("kode", "pengaturan");
                fragment.setArguments(bundle);
                manager = getFragmentManager();
                manager.beginTransaction()
                        .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                        .add(fragment, "dialogFragment")
                        .show(fragment)
                        .commit();

            }
        });
        btnKeluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();

                getActivity().finish();

            }
        });
        return rootView;
    }
    @Override
    public void myDialogOnClick(String Action) {
        // Any action other than the two handled leaves kode null, so the new dialog receives a
        // null "kode" argument.
        String kode = null;
    	fragment = new DialogFragments();
    	fragment.setClickListener(MainFragment.this);
        if (Action == "yakinDiReset") {
        	kode = "yakinDiReset";
        	// The reset confirmation cannot be dismissed by back or an outside touch; the player
        	// must pick a button.
        	fragment.setCancelable(false);
        } else if (Action == "batal") {
        	kode = "pengaturan";
        }
        Bundle bundle = new Bundle();
        bundle.putString("kode", kode);
        fragment.setArguments(bundle);
        manager = getFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                .add(fragment, "dialogFragment")
                .show(fragment)
                .commit();
		
	}

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
