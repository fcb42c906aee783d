/*
 * Handles a tap on a tuning row. A tap on the row that is already active and unlocked does
 * nothing. A locked row is handed to the activity with true and a TunerAdCallback, which moves the
 * selection only once a reward fires. An unlocked row is handed over with false and becomes active
 * at once.
 */
package app.tuner.ui;

import android.util.Log;
import android.view.View;

import com.vr9.cv62.tvl.TunerSelectActivity;

import app.ad.RewardCallback;

public class TunerClickListener implements View.OnClickListener {
    public final TuningAdapter adapter;
    public final int position;

    public TunerClickListener(TuningAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both conditions are needed: a tap on the active row still goes through when that row has
        // been locked since it was chosen.
        if (position == adapter.getActiveIndex()) {
            if (adapter.getUnlockedFlags().get(position)) {
                return;
            }
        }
        // The active index is not changed on this branch, so until onRewarded runs the list keeps
        // marking the row chosen before.
        if (!adapter.getUnlockedFlags().get(position)) {
            ((TunerSelectActivity) adapter.getContext()).selectTuning(true, adapter.getTuningIds()[position], new TunerAdCallback(this));
        } else {
            ((TunerSelectActivity) adapter.getContext()).selectTuning(false, adapter.getTuningIds()[position], new RewardCallback() {
                @Override
                public void onRewarded() {

                }

                @Override
                public void onShown() {

                }
            });
            adapter.setActiveIndex(position);
        }
        Log.e("ad13", "" + adapter.getTuningIds()[adapter.getActiveIndex()]);
        // Redraws every row, because both the old and the new active marks may have moved.
        adapter.notifyDataSetChanged();
    }
}
