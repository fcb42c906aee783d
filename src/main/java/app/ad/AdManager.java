/*
 * Shows rewarded-video and splash ads through the ad SDK, and wraps the rewarded path in a loading
 * dialog and a six-second timeout. showRewardAd first checks review mode, the ad-show state and
 * the network. It then opens the dialog, starts timeoutTimer and asks the SDK for the video. The
 * SDK's show callback cancels the timer and closes the dialog, and its close callback decides the
 * reward. loadingDialog, loadState and timeoutTimer are static, so every call shares them and each
 * new call replaces the dialog and timer. The "banAd" preference is true while a video is on
 * screen.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

public class AdManager {
    /**
     * Set by each showLoading call, so dismissLoading closes only the most recent layer.
     */
    public static AnyLayer loadingDialog;
    /**
     * Set to 0 when a video shows, when it closes, or when a timeout grants the reward. Set to 1
     * after a timeout that does not grant it.
     */
    public static int loadState = 0;
    public static CountDownTimer timeoutTimer;

    // Getters and Setters
    public static int getLoadState() {
        return loadState;
    }

    /**
     * Returns the stored value so the call can be used inline.
     */
    public static int setLoadState(int state) {
        loadState = state;
        return loadState;
    }

    public static CountDownTimer getTimeoutTimer() {
        return timeoutTimer;
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Grants the reward through callback in one of three ways. It happens at once in review mode
     * or with ads off, from the close callback when the video was watched to the end, or from the
     * timeout when loadState matches. The method returns with no callback when the activity is
     * finishing or the network is down.
     */
    public static void showRewardAd(final Activity activity, final String tip, final boolean primaryAd,
                                    final RewardCallback callback) {
        if (activity.isFinishing()) return;

        // This bypass never calls onShown. It is the negation of AppUtil.isAdEnabled.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            // 审核模式或不显示广告时，直接回调奖励
            callback.onRewarded();
            return;
        }

        if (!isNetworkAvailable(activity)) {
            AppUtil.showStyledToast(activity, "网络未连接，请连接网络！");
            return;
        }

        // 显示加载弹窗
        showLoading(activity, tip);

        // 初始化超时计时器
        timeoutTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                try {
                    // Example: with primaryAd true and loadState 1, the state resets to 0 and the
                    // reward is granted. With loadState 0, a toast asks for a retry and loadState
                    // becomes 1, so the next primaryAd timeout from that state grants the reward.
                    // With primaryAd false, loadState must be 2.
                    if (getLoadState() == (primaryAd ? 1 : 2)) {
                        setLoadState(0);
                        callback.onRewarded();
                    } else {
                        AppUtil.showStyledToast(activity, "加载失败，请重试！");
                        setLoadState(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timeoutTimer.start();

        // 新用户事件统计
        if (PreferenceUtil.getBoolean("newUser", false)) {
            AnalyticsHelper.trackEvent("002-1.0_New2");
        }

        // 显示激励广告
        BFYAdMethod.showRewardVideoAd(activity, true,
                BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onErrorRewardVideo(boolean isShowTime, String error, int errorCode, boolean isReward) {

                    }

                    @Override
                    public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean watchedToEnd) {
                        // Pairs with setting banAd in onShowRewardVideo.
                        PreferenceUtil.put("banAd", false);
                        if (PreferenceUtil.getBoolean("newUser", false)) {
                            AnalyticsHelper.trackEvent("003-1.0_New3");
                        }
                        // This Handler binds to the callback's thread, which must have a Looper.
                        // After 100 ms the reward is granted only when watchedToEnd is true.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setLoadState(0);
                                if (watchedToEnd) {
                                    callback.onRewarded();
                                } else {
                                    AppUtil.showStyledToast(activity, "未看完，不能获得奖励！");
                                }
                            }
                        }, 100);

                    }

                    @Override
                    public void onShowRewardVideo(boolean isShow) {
                        // onShown runs on the SDK's callback thread. The timer cancel and the
                        // dialog dismiss are moved to the UI thread.
                        PreferenceUtil.put("banAd", true);
                        callback.onShown();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadState(0);
                                if (getTimeoutTimer() != null) {
                                    getTimeoutTimer().cancel();
                                }
                                dismissLoading();
                            }
                        });

                    }


                });

    }


    /**
     * Unlike showRewardAd, this path has no review, ad-state or network check. The SDK receives
     * the resume flag and the "splashAd" remote parameter, which defaults to "one". Only
     * skipNextPager is forwarded to listener.
     */
    public static void showSplashAd(final Activity activity, final ViewGroup container,
                                    boolean resume, final SplashSkipListener listener) {

        if (activity.isFinishing()) return;

        // 新用户事件统计
        if (PreferenceUtil.getBoolean("newUser", false)) {
            AnalyticsHelper.trackEvent("004-1.0_New4");
        }

        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), resume,
                BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
                    @Override
                    public void OnError(boolean isShowTime, String error, int errorCode) {

                    }

                    @Override
                    public void OnClick() {
                    }

                    @Override
                    public void OnShow(boolean isShow) {
                        // 新用户事件统计
                        if (PreferenceUtil.getBoolean("newUser", false)) {
                            AnalyticsHelper.trackEvent("005-1.0_New5");
                        }
                    }

                    @Override
                    public void skipNextPager() {
                        listener.skipNextPager();
                    }
                });
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's availability.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * message must not be null, because bindData calls message.equals. An empty message keeps the
     * layout's own text. The layer ignores outside touches and the back key.
     */
    public static void showLoading(Context context, String message) {
        loadingDialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .bindData(layer -> {
                    TextView mTv_text = layer.getView(R.id.tv_text);
                    if (!message.equals("")) mTv_text.setText(message);

                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // Spins the icon about its centre once per second at a constant rate, with no
                    // end.
                    RotateAnimation mAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mAnim.setDuration(1000);
                    mAnim.setInterpolator(new LinearInterpolator());//不停顿
                    mAnim.setRepeatCount(Animation.INFINITE);//不断重复
                    mAnim.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(mAnim);
                });
        loadingDialog.show();
    }
}
