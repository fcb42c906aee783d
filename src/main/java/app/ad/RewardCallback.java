/*
 * Receives AdManager's rewarded-ad events: video shown, and reward granted.
 */
package app.ad;

public interface RewardCallback {
    void onShown();

    void onRewarded();
}
