package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import app.support.common.core.util.event.MessageEvent;

public class App extends Application {
    /**
     * 0 normal start, 1 start from the reminder notification. SplashActivity sets it and
     * GuidePageActivity resets it to 0 once handled.
     */
    public static int launchSource = 0;
    public static boolean hasUpdate = false;
    public static App instance;

    /**
     * Number of started activities; 0 means the app is in the background.
     */
    public int startedCount = 0;
    /**
     * Set once the app has gone to the background, so the first start posts no event.
     */
    public boolean wentBackground = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtil.init(this);
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Back in the foreground: 3 stops the reminder notifications.
                if (startedCount == 1 && wentBackground) {
                    EventBus.getDefault().post(new MessageEvent(3));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // The last started activity stopped: 4 starts the reminder notifications.
                if (startedCount == 0) {
                    wentBackground = true;
                    EventBus.getDefault().post(new MessageEvent(4));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
