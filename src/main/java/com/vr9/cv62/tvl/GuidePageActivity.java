/*
 * Hosts the three-tab main screen and runs the startup side effects. initView first sets
 * App.hasUpdate from the remote update version, then shows the home fragment, handles the launch
 * source (a full-screen ad on a normal start, or the stored URL when opened from a notification)
 * and registers an event-bus listener. currentIndex is shared by initFragments, switchFragment and
 * the tab click handler, and it must point at the visible fragment. The notification prompt runs
 * 300 ms after initAnylayerShow. A repeating notification runnable on the shared handler is
 * scheduled from event code 4, cancelled on code 3 and removed in onDestroy.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import app.keepalive.KeepAliveHelper;
import app.ad.AppUtil;
import app.ad.UpdateDialog;
import app.ad.AnalyticsHelper;
import app.support.common.core.util.NotificationHelper;
import app.support.common.core.util.event.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GuidePageActivity extends BaseActivity {
    /**
     * The three fragments are created once with the activity and reused. createFragmentList orders
     * them as home (0), general (1) and setting (2), which matches the indexes in onViewClicked.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final GeneralFragment generalFragment = new GeneralFragment();
    public final SettingFragment settingFragment = new SettingFragment();


    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_general)
    public RadioButton rbt_main_general;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;


    /**
     * It starts at 0 so initFragments shows the home tab. switchFragment reads it as the fragment
     * to hide before overwriting it.
     */
    public int currentIndex = 0; // 当前选中的Fragment索引
    public ArrayList<Fragment> fragments; // 用于保存 fragment 列表
    public FragmentManager fragmentManager;


    @Override
    public int getLayout() {
        return R.layout.activity_guide_page;
    }

    /**
     * 初始化碎片
     */
    public final void initFragments() {
        // 创建 fragments 列表并保存
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace puts only the fragment at currentIndex (home, 0) into container tb. The other
        // two are added by switchFragment the first time their tab is chosen.
        transaction.replace(R.id.tb, fragments.get(currentIndex));
        transaction.commit();
        // The radio buttons are set explicitly here and in onViewClicked because clicks arrive on
        // the rl_ containers, not on the buttons themselves.
        setTabChecked(true, false, false);
    }

    /**
     * 处理是通知栏点击还是正常进入
     */
    public final void handleLaunchIntent() {
        // The log lines mark 0 as a normal start and 1 as a start from the notification. Any other
        // value does nothing, but it is still reset to 0 below.
        int launchSource = App.launchSource;
        if (launchSource == 0) {
            Log.e("hhc","用户正常启动进入");
            showFullScreenAd();
        } else if (launchSource == 1) {
            Log.e("hhc","用户点击通知进入");
            // The target comes from preference key notifyUrl. Its empty default makes openUrl
            // start nothing.
            openUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        // 处理完后重置（避免影响后续逻辑）
        App.launchSource = 0;
    }

    /**
     * 检查通知，然后向用户申请通知
     */
    public final void checkNotificationEnabled() {
        // 未开启通知，弹窗提示用户
        if (notifyRequested) return;
        // The flag is set before the permission check, so the prompt logic runs at most once per
        // activity instance however often this is called.
        notifyRequested = true;
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // allowNotify defaults to true, so a device that has never seen the prompt gets the
            // dialog. Once set to false, this branch is skipped while that key stays false.
            boolean allowNotify = PreferenceUtil.getBoolean("allowNotify", true);
            // The key is today's date in yyyy-MM-dd form with notify appended, and it is written
            // with value 1.
            String delayKey = sdf.format(new Date()) + "notify";
            if (allowNotify) {
                // 只提示一次，并记录当天已提示
                PreferenceUtil.put("allowNotify", false);
                PreferenceUtil.put(delayKey, 1);
                UpdateDialog.showUpdateDialog(this);
            }
        }
    }

    /**
     * 展示插页广告
     */
    public final void showFullScreenAd() {
        // The ad is skipped for pro users and when getTenseCity returns true. The newUser
        // preference only decides whether analytics events are sent, one before showing and one on
        // reward success.
        if (!AppUtil.isProUser() && !BFYConfig.getTenseCity()) {
            if (PreferenceUtil.getBoolean("newUser", false)) {
                AnalyticsHelper.trackEvent("006-1.0_New6");
            }
            // The ad server and the adJson parameter come from remote config. The close and error
            // callbacks are empty, so a closed or failed ad leaves the screen unchanged.
            BFYAdMethod.showFullScreenVideoAd(GuidePageActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", "")
                    , new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {
                    if (PreferenceUtil.getBoolean("newUser", false)) {
                        AnalyticsHelper.trackEvent("007-1.0_New7");
                    }
                }
                @Override
                public void OnClose() {
                }
                @Override
                public void error(boolean isSHowTime, String error, int errorCode) {
                }
            });
        }
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // This uses its own new Handler, not the shared handler field, so removeCallbacks on that
        // field does not affect this delayed check.
        new Handler().postDelayed(this::checkNotificationEnabled, 300);
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        // Both config strings are parsed as ints, so an empty or non-numeric value throws
        // NumberFormatException and stops initView. For example, an update version of 12 against a
        // version code of 10 sets hasUpdate to true, and equal values set it to false.
        if (Integer.parseInt(BFYConfig.getUpdateVersion())>Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.hasUpdate = true;
        } else {
            App.hasUpdate = false;
        }
        // initFragments must come first because switchFragment relies on fragments and
        // fragmentManager, both of which it sets.
        initFragments();
        handleLaunchIntent();
        registerEventBus();
    }

    public long lastBackPressTime;
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within 1000 ms runs the default back behaviour. Otherwise the time is
        // stored and a toast asks for another press.
        if ((currentTime - lastBackPressTime) < 1000) {
            super.onBackPressed(); // 执行默认返回操作（关闭当前 Activity）
        } else {
            lastBackPressTime = currentTime;
            // 弹出 Toast 提示
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }


    public Handler handler = new Handler();

    /**
     * Each run sends one notification and schedules itself again 40 s later on the shared handler.
     * Once started, it repeats until removeCallbacks runs on event 3, on event 4 or in onDestroy.
     */
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc","发送通知");
            // 触发推送
            NotificationHelper.sendNotification(GuidePageActivity.this);

            // 不论是否权限都通知
            handler.postDelayed(notifyRunnable, 40 * 1000);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the 40 s loop, which would otherwise keep sending
        // notifications with this activity as context after it is destroyed.
        if (handler != null) {
            handler.removeCallbacks(notifyRunnable);
        }
    }

    public long lastExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key press within 2000 ms of the previous one tells the keep-alive helper
            // "finish" and closes the activity. Either way true is returned, so super.onKeyDown is
            // never called for the back key.
            if (System.currentTimeMillis() - lastExitTime > 2000) {
                Toast.makeText(this, this.getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                lastExitTime = System.currentTimeMillis();
            } else {
                KeepAliveHelper.notifyEvent(this,"finish");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    // 点击底部tab切换 Fragment
    @OnClick({R.id.rl_main_home, R.id.rl_main_general, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        // switchFragment must run before currentIndex changes, because it hides the fragment at
        // the old index. Selecting the current tab hides and then shows the same fragment, so it
        // stays visible.
        switch (view.getId()) {
            case R.id.rl_main_home:
                switchFragment(0);
                setTabChecked(true, false, false);
                currentIndex = 0;
                break;
            case R.id.rl_main_general:
                switchFragment(1);
                setTabChecked(false, true, false);
                currentIndex = 1;
                break;
            case R.id.rl_main_setting:
                switchFragment(2);
                setTabChecked(false, false, true);
                currentIndex = 2;
                break;
        }
    }

    // 抽取设置底部三个按钮选中状态的方法
    public final void setTabChecked(boolean home, boolean website, boolean settings) {
        // The second flag (named website) drives rbt_main_general and the third drives
        // rbt_main_setting.
        rbt_main_home.setChecked(home);
        rbt_main_general.setChecked(website);
        rbt_main_setting.setChecked(settings);
    }

    // 创建 fragment 列表并保存的方法
    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(generalFragment);
        fragmentList.add(settingFragment);

        return fragmentList;
    }

    // 切换 Fragment 的方法
    public final void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newFragment = fragments.get(index);
        // The old fragment is hidden, not removed, so each tab keeps its views. A fragment is
        // added to tb only on its first selection and is just shown after that.
        if (newFragment.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).show(newFragment);
        } else {
            transaction.hide(fragments.get(currentIndex)).add(R.id.tb, newFragment);
        }
        transaction.commitAllowingStateLoss(); // 提交，允许状态丢失
        currentIndex = index; // 更新当前选中的索引
    }

    /**
     * Guards checkNotificationEnabled and is not reset in this class.
     */
    public boolean notifyRequested = false;



    /**
     * 点击进入链接
     */
    public final void openUrl(String url) {
        // The early return stops a closing activity from starting a new one. A null url would
        // throw at equals.
        if (isFinishing()) {
            return;
        }
        if (!url.equals("")) {
            // UrlActivity receives the address through preference key myUrl rather than an intent
            // extra.
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    /**
     * 注册自定义事件
     *
     */
    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Code 3 only cancels the loop. Code 4 cancels any pending run and, for non-pro
                // users, restarts it with the first send after 10 s and then every 40 s. Removing
                // first keeps a repeated code 4 from starting a second loop.
                if (event.getCode() == 3) {
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getCode() == 4) {
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                        if (!AppUtil.isProUser()) {
                            // 重新开始推送
                            handler.postDelayed(notifyRunnable, 10 * 1000);
                        }
                    }
                }
            }
        });
    }


}
