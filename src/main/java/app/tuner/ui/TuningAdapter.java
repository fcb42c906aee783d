/*
 * Backs the tuning picker list: each row shows a tuning name and its string labels, a lock mark or
 * a select mark, and an expandable detail area. The mode (0 to 5) picks the row names, the row
 * layout and which stored timestamps unlock which rows. activeIndex (the chosen tuning) and
 * unlockedFlags are shared with TunerClickListener and TunerAdCallback, which read and change them
 * and then ask for a redraw. Row expansion is tracked separately through selectedPosition and
 * selectedHolder. Unlock state is re-read from preferences on every bind, so a timestamp stored
 * today shows as unlocked at the next redraw.
 */
package app.tuner.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TunerSelectActivity;
import com.vr9.cv62.tvl.bean.TuningBean;

import app.ad.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TuningAdapter extends RecyclerView.Adapter<TuningAdapter.TuningViewHolder> {


    /**
     * Maps each row position to an index into tunings; its length is the row count, so it must not
     * be longer than tuningNames or unlockedFlags.
     */
    public int[] tuningIds;
    public Context context;
    public String[] tuningNames;
    public List<TuningBean> tunings;
    /**
     * The expanded row and its holder; selectedPosition is -1 when no row is expanded.
     */
    public TuningViewHolder selectedHolder;
    public int selectedPosition = -1;
    public int mode;
    /**
     * Set once the first holder has been captured for the stored initI mode, so that capture
     * happens at most once.
     */
    public boolean selectedBound;
    public int activeIndex = 0; // 选中的
    /**
     * A requested active index, applied and cleared at the next bind; -1 means none is pending.
     */
    public int pendingIndex = -1;
    // 各调音是否已解锁
    public ArrayList<Boolean> unlockedFlags = new ArrayList<Boolean>() {{
        // Fourteen flags, one per row position; binding a row past index 13 would fail. Row 0
        // starts unlocked and the rest start locked.
        add(true);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};
    /**
     * Nothing in this class moves it from -1, so the capture in onBindViewHolder matches no row
     * unless it is set from elsewhere.
     */
    public int highlightPosition = -1;

    public TuningAdapter(Context context, int[] tuningIds, int mode) {
        this.mode = mode;
        this.tuningIds = tuningIds;
        // The context must be the TunerSelectActivity; the tuning list is read from it once and
        // kept.
        this.tunings = ((TunerSelectActivity) context).getTunings();
        this.context = context;
        loadTuningNames(mode);
        // Row 0 starts locked in these modes, but refreshUnlockedFlags (ads on) or binding (ads
        // off) sets it back to true, so the lock lasts only until the first bind.
        if (this.mode == 3 || this.mode == 4 || this.mode == 5) {
            unlockedFlags.set(0, false);
        }
        activeIndex = 0;
        // 小提琴模式下按已保存的标记确定初始选中项
        if (this.mode == 3 && !PreferenceUtil.getBoolean("music_ad_get_4", false)) {
            // Flag 12 wins over flag 13; with neither flag set, the active row stays 0.
            if (PreferenceUtil.getBoolean("music_ad_get_12", false)) {
                activeIndex = 1;
            } else if (PreferenceUtil.getBoolean("music_ad_get_13", false)) {
                activeIndex = 2;
            }
        }
    }

    @Override
    public int getItemCount() {
        return tuningIds == null ? 0 : tuningIds.length;
    }

    @Override
    public TuningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Mode 1 uses one row layout, modes 3 and 5 another, and every other mode uses the default
        // item layout.
        if (mode == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_green, parent, false);
        } else if (mode == 3 || mode == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.item_red, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        }
        return new TuningViewHolder(view);
    }

    /**
     * Redraws the previously active row and the new one, so only the new row shows the mark.
     */
    public void updateActiveIndex(int newIndex) {
        int oldIndex = activeIndex;
        activeIndex = newIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(newIndex);
    }

    @Override
    public void onBindViewHolder(final TuningViewHolder holder, int position) {

        // 记录初始展开项的 ViewHolder
        if (mode == PreferenceUtil.getInt("initI", 0) && !selectedBound && position == highlightPosition) {
            selectedHolder = holder;
            selectedBound = true;
        }

        // With ads off, each row is unlocked as it binds; with ads on, every flag is re-read from
        // the stored timestamps on each bind.
        if (!AppUtil.isAdEnabled()) {
            unlockedFlags.set(position, true);
        } else {
            refreshUnlockedFlags();
        }

        // The divider is hidden only above the first row; recycled holders need it set again both
        // ways.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // tuningNames is indexed by position, so loadTuningNames must have set it for a mode from
        // 0 to 5.
        if (tuningNames.length > 0) {
            holder.teamText.setText(tuningNames[position]);
        }

        final boolean selected = position == selectedPosition;
        holder.rlChild.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Hides labels 5 and 6 first; the loop then shows only as many labels as the tuning has
        // strings, so a 4-string tuning keeps both hidden.
        holder.tuner5Text.setVisibility(View.INVISIBLE);
        holder.tuner6Text.setVisibility(View.INVISIBLE);

        TuningBean tuningBean = tunings.get(tuningIds[position]);

        // Each string's label goes into the view at the same index; a tuning with more than six
        // strings would run past the six label views.
        for (int i = 0; i < tuningBean.tuning.getTunings().length; i++) {
            holder.getTunerTextViews().get(i).setVisibility(View.VISIBLE);

            holder.getTunerTextViews().get(i).setText(tuningBean.tuning.getTunings()[i].getName().getLabel());
        }

        // Applies a pending choice before the marks below are drawn, so this row and later rows
        // see the new active index.
        if (pendingIndex != -1) {
            activeIndex = pendingIndex;
            pendingIndex = -1;
        }

        // A locked row shows only the lock text with no select mark; an unlocked row shows the
        // selected mark when it is active and the normal mark when it is not.
        if (unlockedFlags.get(position)) {
            holder.getVipText().setVisibility(View.INVISIBLE);
            if (activeIndex == position) {
                holder.getSelectNormal().setVisibility(View.INVISIBLE);
                holder.getSelectSelected().setVisibility(View.VISIBLE);
            } else {
                holder.getSelectNormal().setVisibility(View.VISIBLE);
                holder.getSelectSelected().setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getVipText().setVisibility(View.VISIBLE);
            holder.getSelectNormal().setVisibility(View.INVISIBLE);
            holder.getSelectSelected().setVisibility(View.INVISIBLE);
        }
        if (selectedPosition == position) {
            holder.getOpenNormal().setVisibility(View.INVISIBLE);
            holder.getOpenSelected().setVisibility(View.VISIBLE);
        } else {
            holder.getOpenNormal().setVisibility(View.VISIBLE);
            holder.getOpenSelected().setVisibility(View.INVISIBLE);
        }

        // A new listener is made at every bind, so it always carries this bind's position.
        holder.rlParent.setOnClickListener(new TunerClickListener(this, position));
        holder.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedHolder != null) {
                    selectedHolder.rlChild.setVisibility(View.GONE);
                    notifyItemChanged(selectedPosition);
                }
                // The selected value was captured at bind time, so a tap on the expanded row
                // collapses it. Example: row 2 expanded, tap row 5: row 2 is hidden and redrawn,
                // selectedPosition becomes 5.
                selectedPosition = selected ? -1 : holder.getAdapterPosition();
                selectedHolder = selected ? null : holder;
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Sets a row's flag to true when its stored timestamp falls on today's date; the default of 0
     * never does, so that row stays locked. This method only ever sets flags to true.
     */
    public void refreshUnlockedFlags() {
        switch (mode) {
            // Mode 0 checks rows 1 to 13, each against its own preference key; the keys are not in
            // row order.
            case 0:
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_7", 0))) {
                    unlockedFlags.set(1, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_5", 0))) {
                    unlockedFlags.set(2, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_6", 0))) {
                    unlockedFlags.set(3, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_16", 0))) {
                    unlockedFlags.set(4, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_17", 0))) {
                    unlockedFlags.set(5, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_18", 0))) {
                    unlockedFlags.set(6, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_22", 0))) {
                    unlockedFlags.set(7, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_19", 0))) {
                    unlockedFlags.set(8, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_20", 0))) {
                    unlockedFlags.set(9, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_21", 0))) {
                    unlockedFlags.set(10, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_23", 0))) {
                    unlockedFlags.set(11, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_24", 0))) {
                    unlockedFlags.set(12, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_25", 0))) {
                    unlockedFlags.set(13, true);
                }
                break;
            case 1:
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_28", 0))) {
                    unlockedFlags.set(1, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_29", 0))) {
                    unlockedFlags.set(2, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_30", 0))) {
                    unlockedFlags.set(3, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_3", 0))) {
                    unlockedFlags.set(4, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_11", 0))) {
                    unlockedFlags.set(5, true);
                }
                break;
            case 2:
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_8", 0))) {
                    unlockedFlags.set(1, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_9", 0))) {
                    unlockedFlags.set(2, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_27", 0))) {
                    unlockedFlags.set(3, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_10", 0))) {
                    unlockedFlags.set(4, true);
                }
                break;
            // In modes 3, 4 and 5 row 0 is always unlocked, which undoes the lock set in the
            // constructor.
            case 3:
                unlockedFlags.set(0, true);
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_12", 0))) {
                    unlockedFlags.set(1, true);
                }
                if (DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_13", 0))) {
                    unlockedFlags.set(2, true);
                }
                break;
            case 4:
                unlockedFlags.set(0, true);
                DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_14", 0));
                break;
            default:
                // Only mode 5 changes anything here; any other unknown mode leaves every flag as
                // it was.
                if (mode == 5) {
                    unlockedFlags.set(0, true);
                }
                break;
        }
    }

    public int getCurrentTuningId() {
        // -1 falls back to row 0. Example: activeIndex 2 with tuningIds {0, 5, 7} returns 7.
        // tuningIds must be non-empty.
        if (activeIndex == -1) {
            activeIndex = 0;
        }
        return tuningIds[activeIndex];
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    /**
     * Returns the live list, not a copy, so callers can read and set the flags.
     */
    public ArrayList<Boolean> getUnlockedFlags() {
        return unlockedFlags;
    }

    public int[] getTuningIds() {
        return tuningIds;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Row name counts per mode: 14, 7, 5, 4, 4 and 4. Any other mode leaves tuningNames unchanged.
     */
    public void loadTuningNames(int mode) {
        switch (mode) {
            case 0:
                tuningNames = new String[]{"Standard", "Low D", "Drop D", "Drop C#", "Double-drop D", "Open E", "Open A", "Open C", "Open D", "Open G", "All 4th", "G Turning", "C Turning", "C# Turning"};
                break;
            case 1:
                tuningNames = new String[]{"Standard", "Drop D", "Drop C", "Full Step", "5-string bass", "6-string bass", "444"};
                break;
            case 2:
                tuningNames = new String[]{"Standard", "Baritone", "Low G", "Low A", "Guitalele"};
                break;
            case 3:
                tuningNames = new String[]{"Standard", "Carnatic", "5-string violin", "444"};
                break;
            case 4:
                tuningNames = new String[]{"Standard", "222", "333", "444"};
                break;
            case 5:
                tuningNames = new String[]{"Standard", "xxx", "ttt", "yyy"};
                break;
        }
    }

    /**
     * Looks up every row view once. The six string-label views go into tunerTextViews in order 1
     * to 6, so list index i shows string i.
     */
    public static class TuningViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public ConstraintLayout rlParent;
        public ConstraintLayout rlChild;
        public TextView teamText;
        public TextView tuner1Text;
        public TextView tuner2Text;
        public TextView tuner3Text;
        public TextView tuner4Text;
        public TextView tuner5Text;
        public TextView tuner6Text;
        public List<TextView> tunerTextViews = new ArrayList<>();
        public ImageView selectNormal;
        public ImageView selectSelected;
        public ImageView openNormal;
        public ImageView openSelected;
        public TextView vipText;
        public ConstraintLayout leftLayout;

        public TuningViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_13);
            rlParent = itemView.findViewById(R.id.rl_parent);
            rlChild = itemView.findViewById(R.id.rl_child);
            teamText = itemView.findViewById(R.id.tv_team);
            tuner1Text = itemView.findViewById(R.id.tv_select_tuner_1);
            tuner2Text = itemView.findViewById(R.id.tv_select_tuner_2);
            tuner3Text = itemView.findViewById(R.id.tv_select_tuner_3);
            tuner4Text = itemView.findViewById(R.id.tv_select_tuner_4);
            tuner5Text = itemView.findViewById(R.id.tv_select_tuner_5);
            tuner6Text = itemView.findViewById(R.id.tv_select_tuner_6);
            tunerTextViews.add(tuner1Text);
            tunerTextViews.add(tuner2Text);
            tunerTextViews.add(tuner3Text);
            tunerTextViews.add(tuner4Text);
            tunerTextViews.add(tuner5Text);
            tunerTextViews.add(tuner6Text);
            selectNormal = itemView.findViewById(R.id.iv_select_n);
            selectSelected = itemView.findViewById(R.id.iv_select_s);
            openNormal = itemView.findViewById(R.id.iv_open_n);
            openSelected = itemView.findViewById(R.id.iv_open_s);
            vipText = itemView.findViewById(R.id.tv_vip);
            leftLayout = itemView.findViewById(R.id.cl_left);
        }

        public List<TextView> getTunerTextViews() {
            return tunerTextViews;
        }

        public TextView getVipText() {
            return vipText;
        }

        public ConstraintLayout getLeftLayout() {
            return leftLayout;
        }

        public ImageView getSelectNormal() {
            return selectNormal;
        }

        public ImageView getSelectSelected() {
            return selectSelected;
        }

        public ImageView getOpenNormal() {
            return openNormal;
        }

        public ImageView getOpenSelected() {
            return openSelected;
        }
    }


}
