/*
 * Runs one crossword level. onCreateView reads the score, level and clue font size from
 * TtsPreferences, soal() picks a 10x10 or 12x12 puzzle for the level and flattens it row by row
 * into items, and the loadSoal task builds the TtsAdapter that draws those cells. A tapped cell
 * arrives in onClick, which records the selected cell and word, shows its clue and deals its
 * letters onto ten keyboard buttons. Each button press goes to updateKotak, which stores the
 * letter under the cell's index and moves the cursor along the word; once every letter cell
 * matches, it saves the next level and score and opens the success dialog. Dialog results come
 * back through myDialogOnClick.
 */
package com.dalviza.ttsislami;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fragment utama: menampilkan papan TTS, keyboard huruf, petunjuk,
 * dan mengatur alur permainan (cek jawaban, pindah level, skor).
 */
public class MulaiFragment extends Fragment implements TtsAdapter.ClickListener, DialogFragments.ClickListener {

    public static final String MULAI_FRAGMENT = "com.dalviza.ttsislami.MulaiFragment";

    private ManagerLevel managerLevel;
    /**
     * Written by the loadSoal background thread and read on the main thread, so volatile makes the
     * finished adapter visible there; it stays null until that task has run.
     */
    private volatile TtsAdapter adapter;

    private TextView txtLevel, txtClue, txtPoint, txtSkor;
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;

    private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10;
    private Button btnCek, btnBantuan, btnHps;

    private GridLayoutManager gridLayoutManager;
    private DialogFragments fragment;
    private FragmentManager manager;
    private ArrayList<TTS> items;
    private TtsPreferences pref;
    private Random random;

    /**
     * Checks left for the Cek button, starting at 10; being static it is shared by every instance
     * of this fragment, and this class only ever decrements it.
     */
    static int CEK = 10;
    /**
     * Code of the word chosen at the last cell tap; for a cell shared by two words it decides
     * whether typing moves across or down.
     */
    private String DOBEL;
    /**
     * Filled by jumlahBenar with the number of matching cells and of letter cells, then compared
     * in cekGame.
     */
    static int JUMLAH_BENAR, JUMLAHTTS;
    private Integer FontPetunjuk = 16;

    /**
     * Id of the selected cell, equal to its index in items; it is -1 until the first tap, and
     * updateKotak ignores input while it is negative.
     */
    private int ID = -1;
    /**
     * posisi is the cell just edited and nextPos the cell the cursor moves to; soal is the grid's
     * side length and also the step for moving down one row; heightTxtClue is the clue's height
     * after the first layout.
     */
    private int oldLevel, oldSkor, nextPos, posisi = 0, soal = 10, heightTxtClue;

    /**
     * Clue text saved before a Cek press so the timer can put it back after the limit message.
     */
    private String lastText;
    /**
     * True only when soal() found a puzzle for the level; otherwise no cells are built.
     */
    private boolean adaSoal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        ((MainActivity) getActivity()).setCountFragment(1);
        pref = ((MainActivity) getActivity()).pref;
        items = new ArrayList<>();
        random = new Random();

        recyclerView = (RecyclerView) view.findViewById(R.id.rc_main);

        linearLayout = (LinearLayout) view.findViewById(R.id.liner_btn);
        txtPoint = (TextView) view.findViewById(R.id.textPoint);
        txtClue = (TextView) view.findViewById(R.id.textClue);
        txtSkor = (TextView) view.findViewById(R.id.textskor);
        txtLevel = (TextView) view.findViewById(R.id.textlevel);

        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn3 = (Button) view.findViewById(R.id.btn3);
        btn4 = (Button) view.findViewById(R.id.btn4);
        btn5 = (Button) view.findViewById(R.id.btn5);
        btn6 = (Button) view.findViewById(R.id.btn6);
        btn7 = (Button) view.findViewById(R.id.btn7);
        btn8 = (Button) view.findViewById(R.id.btn8);
        btn9 = (Button) view.findViewById(R.id.btn9);
        btn10 = (Button) view.findViewById(R.id.btn10);

        btnCek = (Button) view.findViewById(R.id.btnCek);
        btnBantuan = (Button) view.findViewById(R.id.btnBantuan);
        btnHps = (Button) view.findViewById(R.id.btnHps);

        btn1.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn2.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn3.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn4.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn5.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn6.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn7.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn8.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn9.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btn10.setTypeface(Utils.customFont(getActivity(), "dimbo"));

        btnCek.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btnBantuan.setTypeface(Utils.customFont(getActivity(), "dimbo"));
        btnHps.setTypeface(Utils.customFont(getActivity(), "dimbo"));

        txtPoint.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        txtLevel.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        txtClue.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));
        txtSkor.setTypeface(Utils.customFont(getActivity(), "ComicNeue-Bold"));

        // Level is 1-based and starts at 1 for a new player, so soal() subtracts 1 to index the
        // puzzle arrays.
        oldSkor = pref.loadInt("skors", 0);
        oldLevel = pref.loadInt("level", 1);
        FontPetunjuk = pref.loadInt("size_font_petunjuk", 16);

        txtSkor.setText(oldSkor + "");
        txtLevel.setText(oldLevel + "");

        txtClue.setText("Teka-Teki Silang");
        txtClue.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);

        txtPoint.setText(pref.loadInt("point", 100) + "");

        // A level passed in the arguments wins over the stored one.
        if (getArguments() != null) {
            oldLevel = getArguments().getInt("level");
        }

        // soal() must run before the layout manager is made, since it sets soal, the column count;
        // when every level is done soal keeps its default of 10.
        soal();
        gridLayoutManager = new GridLayoutManager(getActivity(), soal);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter needs the finished items list, so the task starts only after soal().
        new loadSoal().execute();

        // Runs after the first layout pass: the button row's height is stored under "size" and the
        // clue's height kept, and onClick uses both to grow the row when a long clue wraps.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                pref.savedInt("size", linearLayout.getHeight());
                heightTxtClue = txtClue.getHeight();
            }
        });

        KlikButton();

        ((MainActivity) getActivity()).ShowAdMob();
        ((MainActivity) getActivity()).loadInterstitial();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Chooses the puzzle from the 1-based level: levels 1 to x10 use the 10x10 set at index
     * level-1, the next x12 levels use the 12x12 set at index level-1-x10, and any higher level
     * opens the "selesai" dialog instead. For example, with 5 puzzles of 10x10 and 3 of 12x12,
     * level 7 loads 12x12 index 1 and level 9 ends the game.
     */
    private void soal() {
        int x10 = Soal.soal10x10.length;
        int x12 = Soal.soal12x12.length;

        //soal 10x10
        if (oldLevel - 1 < x10) {
            soal = 10;
            adaSoal = true;
            managerLevel = new ManagerLevel(Soal.soal10x10);
            managerLevel.Soal10x10(oldLevel - 1);
        }
        //soal 12x12
        else if (oldLevel > x10 && oldLevel - 1 < x10 + x12) {
            soal = 12;
            adaSoal = true;
            managerLevel = new ManagerLevel(Soal.soal12x12, soal);
            managerLevel.Soal(oldLevel - 1 - x10);
        }
        //soal berakhir
        else if (oldLevel > x10 + x12) {
            adaSoal = false;
            fragment = new DialogFragments();
            fragment.setClickListener(this);
            Bundle arg = new Bundle();
            arg.putString("kode", "selesai");
            fragment.setArguments(arg);
            fragment.setCancelable(false);
            manager = getFragmentManager();
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                    .add(fragment, "dialogFragment")
                    .show(fragment)
                    .commit();
        }

        // Flattens the grid row by row, so the cell at row i, column s gets id and index i*soal+s
        // (row 2, column 3 of a 10x10 grid is 23); its typed letter is reloaded from the
        // preference saved under that number.
        if (adaSoal) {
            int j = 0;
            for (int i = 0; i < soal; i++) {
                for (int s = 0; s < soal; s++) {
                    TTS tts = new TTS();
                    tts.setId(j);
                    tts.setTts(managerLevel.Tts().hTts(i, s));
                    tts.setKode(managerLevel.Tts().hKode(i, s));
                    tts.setClue(managerLevel.Tts().hClue(i, s));
                    tts.setOrie(managerLevel.Tts().hOrie(i, s));
                    Log.i("tts", managerLevel.Tts().hTts(i, s));
                    tts.setUpdate(pref.loadPreference(String.valueOf(j)));
                    j++;
                    items.add(tts);
                }
            }
        }
    }

    /**
     * Wires the ten letter buttons, delete, Cek and Bantuan; every letter button sends its current
     * text to updateKotak for the selected cell.
     */
    public void KlikButton() {
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn1.getText().toString());
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn2.getText().toString());
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn3.getText().toString());
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn4.getText().toString());
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn5.getText().toString());
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn6.getText().toString());
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn7.getText().toString());
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn8.getText().toString());
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn9.getText().toString());
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                updateKotak(ID, btn10.getText().toString());
            }
        });

        btnHps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlikBasic();
                // An empty string clears the cell and makes updateKotak move the cursor backwards.
                updateKotak(ID, "");
            }
        });

        btnCek.setOnClickListener(new View.OnClickListener() {
            // One timer per listener: one second after a press it turns the adapter's Bantuan mode
            // off again and, when the limit was hit, restores the clue text saved in lastText.
            private CountDownTimer timerDown = new CountDownTimer(1000, 100) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (CEK > 0 && !pref.loadBoolean("bantuan")) {
                        adapter.Bantuan(false);
                    } else {
                        adapter.Bantuan(false);
                        txtClue.setText(lastText);
                    }
                    adapter.notifyDataSetChanged();
                }
            };

            @Override
            public void onClick(View v) {
                // The board's adapter is still being built in the background.
                if (adapter == null) return;
                ((MainActivity) getActivity()).raw.playPopKlik();
                lastText = txtClue.getText().toString();
                // While checks remain and the bantuan preference is not set, Bantuan mode is shown
                // for one second and one check is spent; otherwise the limit message replaces the
                // clue until the timer ends.
                if (CEK > 0 && !pref.loadBoolean("bantuan")) {
                    timerDown.start();
                    adapter.Bantuan(true);
                    adapter.notifyDataSetChanged();
                    CEK--;
                } else {
                    txtClue.setText(Html.fromHtml("<font color='red'><b>Batas Cek telah habis</b></font>"), TextView.BufferType.SPANNABLE);
                    timerDown.start();
                }
            }
        });

        btnBantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playPopKlik();
                // cekGame returns true here only when the bantuan preference is not yet set.
                boolean cek = cekGame("bantuan");
                if (cek) {
                    fragment = new DialogFragments();
                    fragment.setClickListener(MulaiFragment.this);
                    Bundle arg = new Bundle();
                    arg.putString("kode", "bantuan");
                    fragment.setArguments(arg);

                    manager = getFragmentManager();
                    manager.beginTransaction()
                            .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                            .add(fragment, "dialogFragment")
                            .show(fragment)
                            .commit();
                    // Runs the commit at once so the dialog is added before the handler returns.
                    manager.executePendingTransactions();
                }
            }
        });
    }

    /**
     * Writes sText into the selected cell, saves it and picks the next cursor cell. Typing steps
     * forward along the active word (+1 across, +soal down) and deleting steps back; for a shared
     * cell, whose kode holds two codes split by ':', DOBEL picks the direction. With soal 10,
     * typing at cell 23 of a down word gives 33, and deleting there gives 13.
     */
    private void updateKotak(int ID, String sText) {
        if (ID < 0) return;

        for (TTS tts : items) {
            if (tts.getId() != ID) {
                continue;
            }
            // Ids were assigned as indexes in soal(), so pos equals ID.
            int pos = items.indexOf(tts);
            posisi = pos;
            if (sText != "") {
                if (tts.getKode().contains(":")) {
                    String[] kode = tts.getKode().split(":");
                    if (DOBEL.equals(kode[0])) {
                        nextPos = pos + 1;
                    } else if (DOBEL.equals(kode[1])) {
                        nextPos = soal + pos;
                    }
                } else {
                    if (tts.getOrie()) {
                        nextPos = pos + 1;
                    } else {
                        nextPos = soal + pos;
                    }
                }
            } else {
                if (tts.getKode().contains(":")) {
                    String[] kode = tts.getKode().split(":");
                    if (DOBEL.equals(kode[0])) {
                        nextPos = pos - 1;
                    } else if (DOBEL.equals(kode[1])) {
                        nextPos = pos - soal;
                    }
                } else {
                    if (tts.getOrie()) {
                        nextPos = pos - 1;
                    } else {
                        nextPos = pos - soal;
                    }
                }
            }
            //Pindah Kotak - Mengatur Posisi
            if (nextPos > items.size() - 1 || nextPos < 0) {
                nextPos = posisi;
            } else if (nextPos < items.size() - 1 || nextPos > 0) {
                if ((items.get(nextPos).getKode() == null)
                        || (nextPos > adapter.blokKotak() || nextPos < adapter.blokKotak1())) {
                    nextPos = posisi;
                }
            }
            // The letter goes into the cell object and into preferences under the cell index, the
            // key that soal() and jumlahBenar read back.
            tts.setUpdate(sText);
            //save
            pref.savedPreference(String.valueOf(pos), sText);
            break;
        }
        // Tells the adapter which cell was edited and which one to select next.
        adapter.nextPos(posisi, nextPos);
        // Checked after every letter or deletion; when the board is full, cekGame has already
        // saved the next level and score before the "berhasil" dialog opens.
        if (cekGame("selsai")) {
            fragment = new DialogFragments();
            fragment.setClickListener(this);
            Bundle arg = new Bundle();
            arg.putString("kode", "berhasil");
            fragment.setArguments(arg);
            fragment.setCancelable(false);

            manager = getFragmentManager();
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                    .add(fragment, "dialogFragment")
                    .show(fragment)
                    .commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Recounts the board first, then answers one of two questions by the literal passed: "bantuan"
     * asks whether help may be offered, "selsai" whether every letter cell is correct. Only the
     * "selsai" case writes preferences, raising the level by one and adding the stored point value
     * to the score, so score 40 with point 100 becomes 140.
     */
    private boolean cekGame(String sCek) {
        boolean cek = false;
        jumlahBenar();
        if (sCek == "bantuan" && !pref.loadBoolean("bantuan")) {
            cek = true;
        } else if (sCek == "selsai") {
            if (JUMLAH_BENAR == JUMLAHTTS) {
                cek = true;
                // cek benar berfungsi untuk mengetahui bahwa jawaban game benar
                // point diambil dari preferensi, untuk di tambahkan ke skor yg sekarang
                int point = pref.loadInt("point", 100);
                // simpan level baru
                pref.savedInt("level", oldLevel + 1);
                // simpan skor baru
                pref.savedInt("skors", oldSkor + point);
            }
        }
        return cek;
    }

    /**
     * Compares each cell's answer with the letter saved under its index, ignoring case, and
     * separately counts every cell whose answer is not a single space, that is, every letter cell;
     * the board counts as complete when the two totals are equal.
     */
    private void jumlahBenar() {
        int BENAR = 0, JUMLAH = 0;
        for (int i = 0; i < items.size(); i++) {
            TTS tts = items.get(i);
            if (tts.getTts().toUpperCase().equals(pref.loadPreference(String.valueOf(i)).toUpperCase())) {
                BENAR++;
            }
            if (!tts.getTts().equals(" ")) {
                JUMLAH++;
            }
        }

        JUMLAH_BENAR = BENAR;
        JUMLAHTTS = JUMLAH;
    }

    /**
     * Called by the adapter when a cell is tapped, with the code of the word chosen there. For a
     * shared cell, kode "A:B" and clue "c1;c2" are split and the half matching code is used; other
     * cells use kode and clue whole. The letters of that kode then become the keyboard, padded
     * with random letters.
     */
    @Override
    public void onClick(String code, int pos, boolean lama) {
        TTS tts = items.get(pos);
        ID = tts.getId();
        DOBEL = code;
        String kode = "", clue = "";
        if (tts.getKode().contains(":")) {
            String[] kd = tts.getKode().split(":");
            String[] cl = tts.getClue().split(";");
            if (code.equals(kd[0])) {
                kode = kd[0];
                clue = cl[0];
            } else if (code.equals(kd[1])) {
                kode = kd[1];
                clue = cl[1];
            }
        } else {
            kode = tts.getKode();
            clue = tts.getClue();
        }

        // Places every letter of the active kode on a random free slot of the ten keyboard
        // buttons. If a slot is taken it tries the next one, then slot k, then one more random
        // slot. If all of these are full, the letter waits for the next pass. The loop stops once
        // ten letters are placed, so a kode longer than ten letters is cut short.
        String[] kotakBtn = new String[10];
        // Every slot starts empty so the placement loop and the filler below can tell free slots
        // apart.
        for (int x = 0; x < 10; x++) kotakBtn[x] = "";

        //awal spasi kotakBtn
        int k = 0;
        while (k < 10) {
            int pos2 = random.nextInt(10);
            if (k >= kode.length()) break;
            if (kotakBtn[pos2] == "") {
                kotakBtn[pos2] = String.valueOf(kode.charAt(k));
                k++;
            } else {
                pos2++;
                if (pos2 >= 10) pos2 = k;
                if (kotakBtn[pos2] == "") {
                    kotakBtn[pos2] = String.valueOf(kode.charAt(k));
                    k++;
                } else if (kotakBtn[k] == "") {
                    kotakBtn[k] = String.valueOf(kode.charAt(k));
                    k++;
                } else {
                    int pos3 = random.nextInt(10);
                    if (kotakBtn[pos3] == "") {
                        kotakBtn[pos3] = String.valueOf(kode.charAt(k));
                        k++;
                    }
                }
            }

        }
        //end spasi tombol
        //awal pengisian huruf
        String huruf = "abcdefghijklmnopqrstuvwxyz";
        int h = huruf.length() - 1;
        // Any slot still empty after the kode letters are placed gets a random lowercase filler
        // letter, so all ten buttons show a letter.
        for (int i = 0; i < 10; i++) {
            int pos2 = random.nextInt(h);
            if (kotakBtn[i] == "") {
                kotakBtn[i] = String.valueOf(huruf.charAt(pos2));
            }
        }
        //end pengisian huruf

        if (clue != "") {
            // Only the first occurrence of the clue's first character is upper-cased, e.g. "nabi
            // terakhir" becomes "Nabi terakhir".
            String x = String.valueOf(clue.charAt(0));
            String xHuruf = x.toUpperCase();
            String TxtClue = clue.replaceFirst(x, xHuruf);
            txtClue.setText(TxtClue);
        }

        // When lama is true the buttons keep their current letters while the selection and clue
        // still change; otherwise the ten slots go to the buttons in a fixed order, with slot 9 on
        // btn3, slot 2 on btn7 and slot 6 on btn10.
        if (lama == false) {
            btn1.setText(kotakBtn[0]);
            btn2.setText(kotakBtn[1]);
            btn3.setText(kotakBtn[9]);
            btn4.setText(kotakBtn[3]);
            btn5.setText(kotakBtn[4]);
            btn6.setText(kotakBtn[5]);
            btn7.setText(kotakBtn[2]);
            btn8.setText(kotakBtn[7]);
            btn9.setText(kotakBtn[8]);
            btn10.setText(kotakBtn[6]);
        }

        // After the clue is laid out again, the button row grows by half the clue's height if the
        // clue became taller than at start; a clue 120 px high against a start of 60 adds 60 to
        // the stored row height. Otherwise the row is reset to the stored height, or 36 if none
        // was saved.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                int size = 0;
                if (txtClue.getHeight() > heightTxtClue) {
                    size = txtClue.getHeight() / 2;
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                params.height = size + pref.loadInt("size", 36);
                linearLayout.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onLongClick(TtsAdapter.ViewHolder holder, int pos) {
    }

    /**
     * Receives the result code of each dialog shown here: "bantuan_true" shows the new points and
     * turns Bantuan mode on, "berhasil" follows up with the "lanjut" dialog, "rate" opens the
     * "rating" dialog, and "loadFragment" rebuilds the screen.
     */
    @Override
    public void myDialogOnClick(String kode) {
        if (kode == "bantuan_true") {
            txtPoint.setText("Point :" + pref.loadInt("point"));
            adapter.Bantuan(true);
            adapter.notifyDataSetChanged();
        } else if (kode == "berhasil") {
            fragment = new DialogFragments();
            fragment.setClickListener(this);
            Bundle arg = new Bundle();
            arg.putString("kode", "lanjut");
            fragment.setArguments(arg);
            fragment.setCancelable(false);

            manager = getFragmentManager();
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                    .add(fragment, "dialogFragment")
                    .show(fragment)
                    .commit();
        } else if (kode == "loadFragment") {
            // Detaching and re-attaching the same fragment recreates its view, so onCreateView
            // runs again, makes a new items list and reloads level and score from preferences.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        } else if (kode == "rate") {
            fragment = new DialogFragments();
            fragment.setClickListener(this);
            Bundle arg = new Bundle();
            arg.putString("kode", "rating");
            fragment.setArguments(arg);
            fragment.setCancelable(false);

            manager = getFragmentManager();
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar)
                    .add(fragment, "dialogFragment")
                    .show(fragment)
                    .commit();
        }
    }

    /**
     * Builds the adapter off the main thread; onPostExecute, on the main thread, attaches it.
     * Until then adapter is null, and Cek does nothing.
     */
    private class loadSoal extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // items is already complete here because soal() filled it before execute() was called.
            adapter = new TtsAdapter(getActivity(), items, MulaiFragment.this);
            adapter.Bantuan(pref.loadBoolean("bantuan"));
            return "selesai";
        }

        @Override
        protected void onPostExecute(String string) {
            // Runs on the main thread, where the RecyclerView may be touched.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
