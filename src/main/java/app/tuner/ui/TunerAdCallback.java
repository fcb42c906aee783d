/*
 * Completes a locked row's selection once a reward arrives: it makes the clicked row active,
 * re-reads the unlock state and redraws every row of the list.
 */
package app.tuner.ui;

import app.ad.RewardCallback;

public class TunerAdCallback implements RewardCallback {
    public final TunerClickListener listener;

    public TunerAdCallback(TunerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRewarded() {
        // Uses the position the listener captured when its row was bound, so the row that was
        // tapped becomes active even if the list scrolled meanwhile.
        listener.adapter.setActiveIndex(listener.position);
        listener.adapter.refreshUnlockedFlags();
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onShown() {

    }
}
