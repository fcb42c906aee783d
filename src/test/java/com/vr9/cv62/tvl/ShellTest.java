/*
 * Exercises the app shell under Robolectric, with the app package instrumented so its clock
 * follows the looper. launch goes from the launcher intent through SplashActivity to
 * GuidePageActivity. Tests then walk the bottom tabs, back-press exits, the notification prompt,
 * background reminders, the home instrument tabs with microphone requests, the article links and
 * the settings screens. Config values are written to the "bfy_config" file before launch, and
 * preferences are read through the utility library. Every opened activity is tracked so @After can
 * detach it from EventBus.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// the app's own System.currentTimeMillis (back presses, isFastClick) then follows the looper clock
@Config(instrumentedPackages = "com.vr9.cv62.tvl")
public class ShellTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built through open() is recorded here so unregister can detach any that
     * subscribed to EventBus. A subscriber left on the default bus would otherwise outlive its
     * test.
     */
    private final List<Activity> opened = new ArrayList<>();
    private ActivityController<GuidePageActivity> guideController;

    @Before
    public void reset() {
        // Both fields are static on App, so they would carry one test's launch source or update
        // flag into the next.
        App.launchSource = 0;
        App.hasUpdate = false;
    }

    @After
    public void unregister() {
        // Only registered activities are unregistered, since not every screen subscribes.
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(View v) {
        // performClick returns true only when a click listener ran. The 600 ms idle lets delayed
        // click work run and clears the app's fast-click window before the next click.
        assertTrue(v.performClick());
        idle(600);
    }

    private void config(String key, String value) {
        // commit writes synchronously, so the value is in place before the next launch reads the
        // config.
        app.getSharedPreferences("bfy_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Fails early when the app started a different screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c.get());
        // The 400 ms idle lets work posted during startup run before the test inspects the screen.
        idle(400);
        return c;
    }

    private Intent next(Activity from) {
        // This takes the next recorded start and removes it; it returns null when the activity
        // started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the app as the launcher (or a notification) does; the finished splash goes away. */
    private GuidePageActivity launch(Intent intent) {
        ActivityController<SplashActivity> splash = open(SplashActivity.class, intent);
        // The splash finishes itself once it has started the guide screen.
        assertTrue(splash.get().isFinishing());
        Intent guide = next(splash.get());
        // The finished splash is taken through its remaining lifecycle so it does not linger
        // beside the guide.
        splash.pause().stop().destroy();
        guideController = open(GuidePageActivity.class, guide);
        return guideController.get();
    }

    private GuidePageActivity launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private boolean adAsked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // A launch counts as asking for the ad when any Analytics log line contains this fixed
            // marker.
            if (item.msg.contains("006-1.0_New6")) return true;
        }
        return false;
    }

    /** The message of the latest toast the utility library showed: it puts the text in a view of its own. */
    static String libraryToastText() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private int resId(ImageView v) {
        // Returns the resource id the drawable was loaded from, so the test can tell which image a
        // view shows.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startRecordsVisitChecksUpdateAndAsksFullScreenAdForNonPro() {
        HomeFragment home = launch().homeFragment;
        assertFalse(PreferenceUtil.getBoolean("firstInto", true));
        // The first visit is stored as today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PreferenceUtil.getString("firstDay", ""));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        // checkUpdate's failed answer still clears isAudit when the config had no update_version
        assertFalse(PreferenceUtil.getBoolean("isAudit", true));
        // A first launch by a non-pro user logs the ad request.
        assertTrue(adAsked());
        assertFalse(App.hasUpdate);
        assertEquals(View.GONE, home.iv_new_update.getVisibility());

        ShadowLog.clear();
        // The second launch is a pro user with an update_version in the config. No ad is asked,
        // the update flag is set, its home marker shows and viewTag is invisible.
        PreferenceUtil.put("isPro", true);
        config("update_version", "2");
        home = launch().homeFragment;
        assertFalse(adAsked());
        assertTrue(App.hasUpdate);
        assertEquals(View.VISIBLE, home.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, home.viewTag.getVisibility());
    }

    @Test
    public void bottomTabsHideAndShowKeptFragments() {
        GuidePageActivity guide = launch();
        // Switching tabs hides the other fragments rather than removing them.
        click(guide.findViewById(R.id.rl_main_general));
        assertTrue(guide.generalFragment.isVisible());
        assertTrue(guide.homeFragment.isHidden());
        assertTrue(guide.rbt_main_general.isChecked() && !guide.rbt_main_home.isChecked());
        click(guide.findViewById(R.id.rl_main_setting));
        assertTrue(guide.settingFragment.isVisible());
        assertTrue(guide.generalFragment.isHidden());
        // The same general fragment instance must still be present and hidden after the home tab
        // returns.
        Fragment general = guide.generalFragment;
        click(guide.findViewById(R.id.rl_main_home));
        assertTrue(guide.homeFragment.isVisible());
        assertTrue(guide.settingFragment.isHidden() && general.isHidden());
        assertTrue(guide.rbt_main_home.isChecked() && !guide.rbt_main_setting.isChecked());
        // Three fragments after all the switches shows that no tab was added twice.
        assertEquals(3, guide.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void secondBackPressWithinTimeExits() {
        GuidePageActivity guide = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        idle(3000); // the looper clock starts near 0, where a "last press" of 0 would look recent
        // With presses at 3000, 5500 and 6500 ms, the exit window on this path is longer than 1000
        // ms and shorter than 2500 ms. The late second press counts as a new first press and shows
        // a second toast.
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(app.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        idle(2500);
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(guide.isFinishing());
        idle(1000);
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(guide.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        guide = launch();
        idle(3000);
        // onBackPressed takes a shorter window. A press 1500 ms later starts over, while one 500
        // ms after that exits.
        guide.onBackPressed();
        assertEquals(app.getString(R.string.toast_exist_app), libraryToastText());
        idle(1500);
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        idle(500);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void notificationPromptShowsOnceAndOpensAppNotificationSettings() {
        // With notifications off, the guide shows its prompt dialog on launch.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        GuidePageActivity guide = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // allowNotify is recorded as false once the prompt has found notifications disabled.
        assertFalse(PreferenceUtil.getBoolean("allowNotify", true));
        // The dialog's button opens this app's notification settings and dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        Intent settings = next(guide);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        launch();
        // The relaunch shows no second prompt, so only one dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remindersRunInBackgroundOnlyAndTheirTapOpensTheLink() {
        config("notifyUrl", "https://example.com/notify");
        launch();
        // A stopped guide counts as background. The first reminder comes 10 s later (none at 9 s),
        // and the next one 40 s after that (none at 39 s).
        guideController.pause().stop();
        idle(9000);
        assertTrue(notifications().isEmpty());
        idle(1000);
        assertEquals(1, notifications().size());
        Notification reminder = notifications().get(0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        idle(39000);
        assertTrue(notifications().isEmpty());
        idle(1000);
        assertEquals(1, notifications().size());

        manager.cancelAll();
        // Back in the foreground, a minute passes with no reminder. A pro user in the background
        // gets none either.
        guideController.restart().start().resume();
        idle(60000);
        assertTrue(notifications().isEmpty());
        PreferenceUtil.put("isPro", true);
        guideController.pause().stop();
        idle(60000);
        assertTrue(notifications().isEmpty());

        // Relaunching from the reminder's saved intent leaves launchSource at 0, and the guide
        // goes on to open the configured notify link.
        GuidePageActivity guide = launch(shadowOf(reminder.contentIntent).getSavedIntent());
        assertEquals(0, App.launchSource);
        ActivityController<UrlActivity> url = open(UrlActivity.class, next(guide));
        assertEquals("https://example.com/notify", shadowOf(url.get().webView).getLastLoadedUrl());
    }

    @Test
    public void homeTabsChangePictureOrBannerAndAskForMicrophone() {
        GuidePageActivity guide = launch();
        HomeFragment home = guide.homeFragment;
        // Each instrument tab swaps the picture and stores its index: ukulele 1, base 2, guitar 0.
        click(home.tv_ukulele);
        assertEquals(R.mipmap.icon_guide_ukulele, resId(home.iv_picture));
        assertEquals(1, PreferenceUtil.getInt("selectTunerItem", -1));
        click(home.tv_base);
        assertEquals(R.mipmap.icon_guide_base, resId(home.iv_picture));
        assertEquals(2, PreferenceUtil.getInt("selectTunerItem", -1));
        click(home.tv_guitar);
        assertEquals(R.mipmap.icon_guide_guitar, resId(home.iv_picture));
        assertEquals(0, PreferenceUtil.getInt("selectTunerItem", -1));

        // Tapping the picture asks for the microphone. A refusal shows the library's settings
        // message and starts no screen.
        click(home.iv_picture);
        answerMicrophone(guide, false);
        assertEquals("\u8bf7\u5230\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u5f55\u97f3\u6743\u9650", libraryToastText());
        assertNull(next(guide));

        // The violin tab hides the picture and shows a three-page banner. Its dots follow the
        // current page: the current one gets bg_white_2 and the others bg_white_2_30.
        click(home.tv_violin);
        assertEquals(View.GONE, home.iv_picture.getVisibility());
        assertTrue(home.banner_home.isShown() && home.ll_point.isShown());
        assertEquals(3, home.banner_home.getAdapter().getCount());
        home.banner_home.setCurrentItem(1);
        idle(600);
        assertEquals(R.drawable.bg_white_2, shadowOf(home.v_point_2.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_white_2_30, shadowOf(home.v_point_1.getBackground()).getCreatedFromResId());
        View page = null;
        // The page is found by its image rather than by child index.
        for (int i = 0; i < home.banner_home.getChildCount(); i++) {
            ImageView child = (ImageView) home.banner_home.getChildAt(i);
            if (resId(child) == R.mipmap.icon_guide_violin_mid) page = child;
        }
        click(page);
        // The violin page that was tapped stores index 15.
        assertEquals(15, PreferenceUtil.getInt("selectTunerItem", -1));
        answerMicrophone(guide, true);
        // Once the microphone is granted, the tap goes on to start MainActivity.
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    /** The user answers the system's permission screen, which hands the choice back to the activity. */
    private void answerMicrophone(Activity activity, boolean granted) {
        String mic = "android.permission.RECORD_AUDIO";
        // This is the permission screen's intent; the choice is handed back as that screen's
        // result.
        Intent screen = next(activity);
        assertEquals(mic, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow grant or denial is set first, so later permission checks agree with the
        // answer.
        if (granted) shadowOf(app).grantPermissions(mic); else shadowOf(app).denyPermissions(mic);
        Intent choice = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{mic})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, choice);
        idle(600);
    }

    @Test
    public void generalArticlesOpenTheirLinks() {
        GuidePageActivity guide = launch();
        click(guide.findViewById(R.id.rl_main_general));
        String[] links = {"https://jingyan.baidu.com/article/48b37f8dd01fb71a65648866.html",
                "http://www.qinyixue.com/Help/ArticleList?Type=8&&id=396",
                "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=137",
                "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=365",
                "http://www.qinyixue.com/Help/ArticleList?Type=5&&id=30553",
                "https://news.guitarchina.com/?p=13151"};
        int[] ids = {R.id.iv_lq1, R.id.iv_lq2, R.id.iv_lq3, R.id.iv_lq4, R.id.iv_lq5, R.id.iv_lq6};
        for (int i = 0; i < ids.length; i++) {
            // Each article image opens UrlActivity, which must load the link at the same index.
            click(guide.generalFragment.requireView().findViewById(ids[i]));
            UrlActivity url = open(UrlActivity.class, next(guide)).get();
            assertEquals(links[i], shadowOf(url.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void settingsOpenScreensAndPrivacyClearsHomeMarker() {
        config("PrivacyPolicy", "https://example.com/privacy");
        GuidePageActivity guide = launch();
        // The home marker shows until the privacy page has been visited.
        assertEquals(View.VISIBLE, guide.homeFragment.viewTag.getVisibility());
        click(guide.findViewById(R.id.rl_main_setting));
        View tab = guide.settingFragment.requireView();
        click(tab.findViewById(R.id.tv_precautions));
        Activity screen = open(PrecautionsActivity.class, next(guide)).get();
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
        click(tab.findViewById(R.id.tv_privacy));
        UrlActivity url = open(UrlActivity.class, next(guide)).get();
        assertEquals("https://example.com/privacy", shadowOf(url.webView).getLastLoadedUrl());
        click(url.findViewById(R.id.iv_back));
        assertTrue(url.isFinishing());
        // Pause and resume run the guide's resume step, after which the marker is gone.
        guideController.pause().resume();
        assertEquals(View.GONE, guide.homeFragment.viewTag.getVisibility());

        click(guide.findViewById(R.id.rl_main_home));
        click(guide.homeFragment.requireView().findViewById(R.id.iv_home_set));
        Activity settings = open(SettingActivity.class, next(guide)).get();
        // SettingActivity hosts SettingFragment in the R.id.tb container.
        Fragment list = ((SettingActivity) settings).getSupportFragmentManager().findFragmentById(R.id.tb);
        assertTrue(list instanceof SettingFragment);
        // Contact us opens ContactUsActivity, and its back button finishes it.
        click(list.requireView().findViewById(R.id.tv_contact_us));
        screen = open(ContactUsActivity.class, next(settings)).get();
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
