// Stand-in for the maker's ad SDK: there are no ads; the splash and full-screen calls answer "no ad", the reward call only keeps its callback.
package com.bfy.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    /**
     * The callback of the latest reward-ad request. Nothing here calls it; a test may, to act out
     * a watched ad.
     */
    public static RewardVideoAdCallBack pendingRewardCallback;

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", -1);
    }

    public static void showRewardVideoAd(Activity activity, boolean isReward, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        pendingRewardCallback = callback;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean resume, String splashType, SplashAdCallBack callback) {
        callback.OnError(false, "no ad", -1);
        callback.skipNextPager();
    }
}
