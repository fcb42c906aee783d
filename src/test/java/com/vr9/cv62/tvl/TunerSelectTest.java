/*
 * Drives TunerSelectActivity through its pager, row views and Sure/close controls under
 * Robolectric, then checks the activity result, the saved preferences and, once MainActivity
 * receives the result, what TunerFragment shows. Each test starts from reset(), which puts the
 * static fields of TunerSelectActivity, TunerFragment, AdManager and BFYAdMethod back to fixed
 * starting values and pins the clock to today's noon. Screens are built through open(), which
 * waits for the pager adapter a background thread supplies. Reward ads are played out by calling
 * the captured BFYAdMethod.pendingRewardCallback directly.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.SelectTunerFragment;
import com.vr9.cv62.tvl.fragment.TunerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import app.ad.AdManager;
import app.tuner.tuning.LowTuningSet;
import app.tuner.ui.TuningAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the tuning in TunerSelectActivity and unlocking locked rows by a reward ad.
 */
@RunWith(RobolectricTestRunner.class)
public class TunerSelectTest {
    /**
     * Noon of the real day, set as Robolectric's clock (which starts in 1970, where a missing timestamp, 0, is
     * "today"), so DateUtils.isToday agrees with the real-time stamps the app writes.
     */
    private long noon;

    @Before
    public void reset() {
        // Static fields keep their values from one test to the next in a run, so each is reset
        // here; -1 marks no row chosen, and the tuner starts in auto mode on position 0.
        TunerSelectActivity.selectedIndex = -1;
        TunerFragment.tuningPosition = 0;
        TunerFragment.isAuto = true;
        TunerFragment.singleTuning = null;
        // Clearing the ad state and the pending reward callback keeps an earlier test's loading
        // dialog or unanswered ad from deciding this test's unlock.
        AdManager.loadState = 0;
        AdManager.loadingDialog = null;
        BFYAdMethod.pendingRewardCallback = null;
        // Seconds and milliseconds are left as read; noon keeps today's stamps and a stamp exactly
        // one day earlier on clearly different dates.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        noon = c.getTimeInMillis();
        SystemClock.setCurrentTimeMillis(noon);
    }

    @Test
    public void chosenRowSwitchesTheTuner() throws Exception {
        // Item 13 is saved as the choice, and items 13 and 28 carry today's unlock stamp, so both
        // rows open without an ad.
        PreferenceUtil.put("selectTunerItem", 13);
        PreferenceUtil.put("music_ad_get_13", noon);
        PreferenceUtil.put("music_ad_get_28", noon);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        TunerFragment tuner = main.tunerFragment;
        assertEquals("小提琴", tuner.tvTitle.getText().toString());
        Intent request = tapTunerButton(main);
        TunerSelectActivity select = open(request);

        // opens on the violin page with the saved five-string violin active; its strings unfold
        assertEquals(3, select.mViewPager.getCurrentItem());
        assertEquals("off on", marks(select.pageFragment3, 0, 2));
        // Tapping the left part of a row only unfolds its strings; the choice moves when rlParent
        // is tapped.
        row(select.pageFragment3, 2).leftLayout.performClick();
        idle(500);
        assertEquals("C G D A E", strings(row(select.pageFragment3, 2)));

        select.mViewPager.setCurrentItem(1);
        idle(500);
        assertEquals(0xFFBEDDCE, ((ColorDrawable) select.cl_bg.getBackground()).getColor());
        row(select.pageFragment1, 1).leftLayout.performClick();
        idle(500);
        assertEquals("D A D G", strings(row(select.pageFragment1, 1)));
        row(select.pageFragment1, 1).rlParent.performClick();
        idle(500);
        assertEquals("off on", marks(select.pageFragment1, 0, 1));

        // Sure returns 28, the item stamped above, so row 1 of page 1 is that item and could be
        // chosen without an ad.
        assertEquals(28, sure(select));
        ShadowActivity result = shadowOf(select);
        // receiveResult delivers the picker's result code and intent to MainActivity as
        // onActivityResult with the original request, which is how TunerFragment gets the new
        // item.
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        idle(200);
        assertEquals("贝斯", tuner.tvTitle.getText().toString());
        assertEquals(-14064056, tuner.tvTitle.getCurrentTextColor());
        assertEquals(-4268594, ((ColorDrawable) tuner.cl_top.getBackground()).getColor());
        assertEquals("D1 A1 D2 G2", texts(tuner.blDashBoard.buttons.toArray(new TextView[0])));
        assertTrue(TunerFragment.getCurrentTuning() instanceof LowTuningSet);
        assertEquals(28, PreferenceUtil.getInt("selectTunerItem", -1));
    }

    @Test
    public void closeReturnsNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        TunerFragment tuner = main.tunerFragment;
        Intent request = tapTunerButton(main);
        TunerSelectActivity select = open(request);
        select.mViewPager.setCurrentItem(1);
        idle(500);
        select.findViewById(R.id.iv_select_close).performClick();
        idle(0);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertNull(shadowOf(select).getResultIntent());
        // The cancelled result goes back to MainActivity as well, and the title, tuning position
        // and saved item must stay at their defaults.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle(200);
        assertEquals("吉他", tuner.tvTitle.getText().toString());
        assertEquals(0, TunerFragment.tuningPosition);
        assertEquals(-1, PreferenceUtil.getInt("selectTunerItem", -1));
    }

    @Test
    public void lockedRowUnlocksOnlyByWatchedAd() throws Exception {
        TunerSelectActivity select = open(new Intent());
        assertEquals("on vip", marks(select.pageFragment0, 0, 1));

        // no ad: the loading dialog closes after the timer with the failure toast, the row stays locked
        row(select.pageFragment0, 1).rlParent.performClick();
        assertTrue(AdManager.loadingDialog.isShow());
        // Nothing answers the ad request, so 6.5 s of looper time runs past the loading dialog's
        // timer; the row must stay locked and item 7's stamp unset, read as 0.
        idle(6500);
        assertFalse(AdManager.loadingDialog.isShow());
        assertEquals("加载失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals("on vip", marks(select.pageFragment0, 0, 1));
        assertEquals(0, select.getSelectedIndex());
        assertEquals(0, PreferenceUtil.getLong("music_ad_get_7", 0));

        // a watched ad: timestamp saved, the row unlocks and becomes the choice
        row(select.pageFragment0, 1).rlParent.performClick();
        assertTrue(AdManager.loadingDialog.isShow());
        int toasts = ShadowToast.shownToastCount();
        // Calling the captured reward callback with show and then close, both true, plays out a
        // fully watched video.
        BFYAdMethod.pendingRewardCallback.onShowRewardVideo(true);
        BFYAdMethod.pendingRewardCallback.onCloseRewardVideo(true);
        // 7 s of looper time passes the dialog's timer, which must then close without adding a
        // failure toast to the count noted above.
        idle(7000);
        assertFalse(AdManager.loadingDialog.isShow());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(DateUtils.isToday(PreferenceUtil.getLong("music_ad_get_7", 0)));
        assertEquals("off on", marks(select.pageFragment0, 0, 1));
        assertEquals(7, sure(select));
    }

    @Test
    public void violinStandardUnlockedOnFirstOpen() throws Exception {
        // a row unlocked earlier stores a timestamp under the same key pattern
        PreferenceUtil.put("music_ad_get_12", noon);
        TunerSelectActivity select = open(new Intent());
        // Opening the picker stores a boolean true under item 4's key, unlike the long timestamps
        // other items use.
        assertTrue(PreferenceUtil.getBoolean("music_ad_get_4", false));
        select.mViewPager.setCurrentItem(3);
        idle(500);
        assertEquals(0xFFFFC7B9, ((ColorDrawable) select.cl_bg.getBackground()).getColor());
        // Row 2 stays locked while rows 0 and 1 open freely; with no tap on this page, Sure
        // returns item 4 from its active row 0.
        assertEquals("on off vip", marks(select.pageFragment3, 0, 1, 2));
        assertEquals(4, sure(select));
    }

    @Test
    public void savedItemOpensItsPage() throws Exception {
        // Each pair is a saved item and the page the picker must open on, checked in one test by
        // reopening the screen after each new save.
        int[][] savedToPage = {{25, 0}, {30, 1}, {27, 2}, {12, 3}, {14, 4}, {15, 5}};
        for (int[] pair : savedToPage) {
            PreferenceUtil.put("selectTunerItem", pair[0]);
            TunerSelectActivity select = open(new Intent());
            assertEquals(pair[1], select.mViewPager.getCurrentItem());
            assertEquals(pair[1], PreferenceUtil.getInt("initI", -1));
            assertEquals(pair[0], ((SelectTunerFragment) select.fragments.get(pair[1])).getSelectedTuner());
            // selectedIndex is static and reset only before each test, so each open must set it
            // anew from the saved item.
            assertEquals(pair[0], select.getSelectedIndex());
        }
    }

    @Test
    public void unlockLastsOnlyForTheDay() throws Exception {
        // A stamp exactly one day before noon falls on yesterday, so item 7's row 1 on page 0 is
        // locked again, while item 5's stamp from today is expected to leave row 2 open but not
        // active.
        PreferenceUtil.put("music_ad_get_7", noon - DateUtils.DAY_IN_MILLIS);
        PreferenceUtil.put("music_ad_get_5", noon);
        TunerSelectActivity select = open(new Intent());
        assertEquals("vip off", marks(select.pageFragment0, 1, 2));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps Sure (idling lets ButterKnife's debouncer accept the next tap) and reads the returned choice. */
    private static int sure(TunerSelectActivity select) {
        select.tv_sure.performClick();
        idle(0);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        return shadowOf(select).getResultIntent().getIntExtra("select", -1);
    }

    private static Intent tapTunerButton(MainActivity main) {
        main.tunerFragment.getView().findViewById(R.id.iv_no_use).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(TunerSelectActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /** Builds the screen and waits for its background thread to hand over the pager. */
    private static TunerSelectActivity open(Intent intent) throws InterruptedException {
        TunerSelectActivity select = Robolectric.buildActivity(TunerSelectActivity.class, intent).setup().get();
        // Up to 500 real 10 ms sleeps, about 5 s, give the background thread time; each idle runs
        // what it posted, and the loop ends once the adapter is set. If it never arrives, the
        // screen is returned anyway and later lookups fail.
        for (int i = 0; i < 500 && select.mViewPager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(500);
        return select;
    }

    private static TuningAdapter.TuningViewHolder row(SelectTunerFragment page, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and callers
        // then fail on it.
        return (TuningAdapter.TuningViewHolder) page.rv_select_tuner.findViewHolderForAdapterPosition(position);
    }

    /** Per row: "vip" (locked), "on" (active) or "off". */
    private static String marks(SelectTunerFragment page, int... positions) {
        StringBuilder s = new StringBuilder();
        for (int position : positions) {
            TuningAdapter.TuningViewHolder h = row(page, position);
            // The lock mark is checked first, so a locked row reads vip whatever its selection
            // mark; an unlocked row that is not chosen reads off.
            s.append(s.length() > 0 ? " " : "").append(h.vipText.getVisibility() == View.VISIBLE ? "vip"
                    : h.selectSelected.getVisibility() == View.VISIBLE ? "on" : "off");
        }
        return s.toString();
    }

    /** The unfolded strings of a row, or "" while it is folded. */
    private static String strings(TuningAdapter.TuningViewHolder h) {
        return h.rlChild.getVisibility() == View.VISIBLE ? texts(h.tunerTextViews.toArray(new TextView[0])) : "";
    }

    private static String texts(TextView... views) {
        StringBuilder s = new StringBuilder();
        for (TextView v : views) {
            // Hidden views are skipped, so a tuning with fewer strings than views reads only its
            // own, as in D A D G.
            if (v.getVisibility() == View.VISIBLE) s.append(s.length() > 0 ? " " : "").append(v.getText());
        }
        return s.toString();
    }
}
