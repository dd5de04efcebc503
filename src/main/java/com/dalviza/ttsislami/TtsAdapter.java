/*
 * Binds crossword grid cells from a list of TTS entries to RecyclerView rows, painting clueless
 * cells black and, when help mode is on, marking wrong entries red. A tap stores the selected
 * position, picks the cell's word code through focusKotak and triggers a full rebind. During that
 * rebind the selected cell reports the code to the ClickListener, and every other cell whose code
 * matches is tinted. While this happens, awal and akhir record the first and last such positions
 * bound. Callers read that span through blokKotak1 and blokKotak, and can move focus without a tap
 * through nextPos.
 */
package com.dalviza.ttsislami;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TtsAdapter extends RecyclerView.Adapter<TtsAdapter.ViewHolder> {
    private ArrayList<TTS> item;
    /**
     * Position of the focused cell; -1 means none, so no row takes the focus branch at bind time.
     */
    protected int selectedItem = -1;
    protected int lastPosition;
    protected boolean bantuan, noUbah;
    private Context context;
    private ClickListener clickListener;
    /**
     * Bounds of the highlighted word: akhir is overwritten by each matching cell bound, so it ends
     * at the last one, while awal is only set when negative, so after a tap resets it to -1 the
     * first match bound claims it.
     */
    protected int akhir = -1, awal;
    private TtsPreferences pref;
    /**
     * Code of the word being highlighted, set by focusKotak and compared against each cell's code
     * in kotak.
     */
    private String currentCode = "";
    /**
     * Shared by all cells rather than kept per cell, so any tap on a cell with a two-part code
     * alternates between its first and second word.
     */
    private boolean useFirstPart = false;

    public TtsAdapter(Context context, ArrayList<TTS> item, ClickListener clickListener) {
        this.item = item;
        this.clickListener = clickListener;
        this.context = context;
        pref = new TtsPreferences(context);
    }

    public void Bantuan(boolean flg) {
        this.bantuan = flg;
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TTS data = item.get(position);
        setAnimation(holder.itemView, position);

        if (data.getUpdate() != "")
            holder.txtItem.setText(data.getUpdate().toUpperCase());
        else
            holder.txtItem.setText("");

        // Cells without a clue are black blocks and skip both the help colouring and the focus
        // logic.
        if (data.getClue() != null) {
            if (bantuan) {
                // The comparison ignores case, so an entry of "abc" counts as correct for the
                // answer "ABC".
                if (data.getTts().toUpperCase().equals(data.getUpdate().toUpperCase())) {

                    holder.imgSalah.setVisibility(View.GONE);
                    holder.txtItem.setTextColor(Color.BLACK);
                } else {
                    holder.imgSalah.setVisibility(View.VISIBLE);
                    holder.txtItem.setTextColor(Color.RED);

                }
            } else {
                holder.imgSalah.setVisibility(View.GONE);
                holder.txtItem.setTextColor(Color.BLACK);
            }

            //KOTAK UTAMA
            int color = R.drawable.bg_kotak_putih;
            boolean animate = false;
            if (selectedItem == position) {
                animate = true;
                if (awal < 0) {
                    awal = position;
                }
                color = R.drawable.bg_kotak_focus;
                // The listener is called during binding, so every rebind of the selected cell
                // reports again with the current code and the noUbah flag.
                clickListener.onClick(currentCode, position, noUbah);
            }

            holder.main_linear.setBackgroundResource(color);
            //KOTAK UPDATED
            kotak(holder, data, animate, position);
        } else {
            holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_hitam);
        }
    }

    /**
     * Animates only positions past the highest one animated so far, so scrolling back does not
     * replay it; lastPosition starts at 0, so position 0 never animates.
     */
    private void setAnimation(View itemView, int position) {
        if (position > lastPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            itemView.startAnimation(anim);
            lastPosition = position;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kotak, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public interface ClickListener {
        void onClick(String code, int position, boolean noUbah);

        void onLongClick(ViewHolder holder, int position);
    }

    /**
     * Moves focus without a tap: noUbah is set true so the listener can tell this apart from a
     * user tap, and currentCode and awal are left unchanged.
     */
    public void nextPos(int pos, int sel) {
        this.selectedItem = sel;
        noUbah = true;
        notifyDataSetChanged();
    }

    public void focusKotak(int pos) {
        TTS data = item.get(pos);
        // The rebind happens on a later layout pass, after currentCode is set below, so the rows
        // see the new code.
        notifyDataSetChanged();
        if (data.getKode() != null) {
            if (data.getKode().contains(":")) {
                if (useFirstPart) {
                    useFirstPart = false;
                } else {
                    useFirstPart = true;
                }
                // Example: a code of "3:7" yields "3" on one call and "7" on the next.
                String[] code = data.getKode().split(":");
                if (useFirstPart) {
                    currentCode = code[0];
                } else {
                    currentCode = code[1];
                }
            } else {
                currentCode = data.getKode();
            }
        }
    }

    /**
     * Tints each non-selected cell whose code, or either half of a two-part code, equals
     * currentCode, and widens awal and akhir to include it.
     */
    private void kotak(ViewHolder holder, TTS data, boolean animate, int pos) {
        if (!animate) {
            if (data.getKode().contains(":")) {
                String[] code = data.getKode().split(":");
                if (currentCode.equals(code[0])) {
                    holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                    akhir = pos;
                    if (awal < 0) {
                        awal = pos;
                    }
                } else if (currentCode.equals(code[1])) {
                    holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                    akhir = pos;
                    if (awal < 0) {
                        awal = pos;
                    }
                }

            } else if (currentCode.equals(data.getKode())) {
                holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                akhir = pos;
                if (awal < 0) {
                    awal = pos;
                }
            }
        }
    }

    public int blokKotak() {
        return akhir;
    }

    public int blokKotak1() {
        // Gives the position just before the first highlighted cell.
        return (awal - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtItem;
        public ImageView imgSalah;
        private float FontKotak = 20f;
        public RelativeLayout main_linear;
        private float soal;

        public ViewHolder(View itemView) {
            super(itemView);
            txtItem = (TextView) itemView.findViewById(R.id.text_item);
            imgSalah = (ImageView) itemView.findViewById(R.id.img_salah);
            main_linear = (RelativeLayout) itemView.findViewById(R.id.linear_main);

            // Row height is the stored screen height minus the SIZE value (default 36) minus 66
            // dp, split into 12 rows for a 144-cell grid or 10 otherwise. For example, at density
            // 3, 1920 - 36 - 198 = 1686 px, and 1686 / 12 gives 140 px rows. SCREEN_HEIGHT must
            // already be saved as a number string before any holder is built.
            float screen = (int) (Float.parseFloat(pref.loadPreference(Utils.SCREEN_HEIGHT)) - pref.loadInt(Utils.SIZE, 36)) - (66 * context.getResources().getDisplayMetrics().density);
            if (getItemCount() == 144) soal = 12f;
            else soal = 10f;

            LinearLayout.LayoutParams linlau_parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (screen / soal));
            main_linear.setLayoutParams(linlau_parms);
            FontKotak = pref.loadInt(Utils.SIZE_FONT_KOTAK, 20);
            txtItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
            txtItem.setTypeface(Utils.customFont(context, Utils.DIMBO));
            main_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps on a row that has no adapter position, such as one being
                    // removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedItem = getAdapterPosition();
                    noUbah = false;
                    // Reset so the rebind records the start of the newly chosen word.
                    awal = -1;
                    focusKotak(selectedItem);
                }
            });
        }
    }
}
