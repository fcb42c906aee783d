/*
 * On initView, stores the launch-source extra in App.launchSource, with 0 when the intent has
 * none. It then records a daily visit, starts an update check whose result is ignored, and gives
 * splashContainer to AdManager.showSplashAd with skipNextPager as the continuation. skipNextPager
 * opens GuidePageActivity and closes this screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.ad.AdManager;
import app.ad.AnalyticsHelper;
import app.ad.AppUtil;
import app.support.common.core.util.NotificationHelper;

/**
 * Launcher: records where the start came from, shows the splash ad, then opens GuidePageActivity.
 */
public class SplashActivity extends BaseActivity {
    public FrameLayout splashContainer;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        splashContainer = findViewById(R.id.splash_container);
        // This must run before GuidePageActivity starts, because that screen reads launchSource.
        App.launchSource = getIntent().getIntExtra(NotificationHelper.EXTRA_LAUNCH_SOURCE, 0);
        AnalyticsHelper.recordDailyVisit();
        AppUtil.checkUpdate(success -> {
        });
        // Nothing else in this class calls skipNextPager. Without this continuation, the app would
        // stay on the splash.
        AdManager.showSplashAd(this, splashContainer, false, this::skipNextPager);
    }

    public void skipNextPager() {
        startActivity(new Intent(this, GuidePageActivity.class));
        // finish removes the splash, so Back from the guide page does not return here.
        finish();
    }
}
