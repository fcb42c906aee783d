/*
 * Lets the user pick one of 31 instrument tunings spread over six swipeable pages, and hands the
 * chosen index back to the calling activity. initView creates the six page fragments. A worker
 * thread then builds the tuning list with initTunings and posts initViewPager back to the UI
 * thread, which opens the page whose group holds the index saved under "selectTunerItem". While
 * paging, PageChangeListener copies each page fragment's current choice into the static
 * selectedIndex; selectTuning also writes it, either at once or after a rewarded ad. The confirm
 * button returns selectedIndex as the "select" extra, while the close button finishes with no
 * result.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.TuningBean;
import com.vr9.cv62.tvl.fragment.SelectTunerFragment;

import app.ad.AdManager;
import app.ad.RewardCallback;
import app.tuner.tuning.BassFiveStringTuning;
import app.tuner.tuning.BassFourStringTuning;
import app.tuner.tuning.DropDTuning;
import app.tuner.tuning.DropCSharpTuning;
import app.tuner.tuning.LowDTuning;
import app.tuner.tuning.UkuleleBaritoneTuning;
import app.tuner.tuning.GuitarTuning;
import app.tuner.tuning.UkuleleLowGTuning;
import app.tuner.tuning.UkuleleStandardTuning;
import app.tuner.tuning.GuitaleleTuning;
import app.tuner.tuning.ViolinStandardTuning;
import app.tuner.tuning.BassSixStringTuning;
import app.tuner.tuning.ViolinCarnaticTuning;
import app.tuner.tuning.ViolinFiveStringTuning;
import app.tuner.tuning.CelloStandardTuning;
import app.tuner.tuning.ViolaStandardTuning;
import app.tuner.tuning.DoubleDropDTuning;
import app.tuner.tuning.OpenETuning;
import app.tuner.tuning.OpenATuning;
import app.tuner.tuning.OpenDTuning;
import app.tuner.tuning.OpenGTuning;
import app.tuner.tuning.AllFourthsTuning;
import app.tuner.tuning.OpenCTuning;
import app.tuner.tuning.GModalTuning;
import app.tuner.tuning.CStandardTuning;
import app.tuner.tuning.CSharpStandardTuning;
import app.tuner.tuning.MidTuningSet;
import app.tuner.tuning.HighTuningSet;
import app.tuner.tuning.LowTuningSet;
import app.tuner.tuning.LowestTuningSet;
import app.tuner.tuning.BassTuningSet;
import app.tuner.ui.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName TunerSelectActivity
 */
public class TunerSelectActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance and outlives a single activity instance
     * within the process. It starts at -1 and is replaced from preferences in initViewPager. The
     * page listener, selectTuning, setSelectedIndex and onRewarded all write it, and the confirm
     * button returns it.
     */
    public static int selectedIndex = -1;
    /**
     * Page number of the last onPageSelected call, written only through setCurrentPosition.
     */
    public int currentPosition;
    /**
     * Pager pages in order: the list index equals the page number given to
     * SelectTunerFragment.newInstance and the position onPageSelected receives.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Set to the same page number as currentPosition on each page change.
     */
    public int selectedPage;
    /**
     * Kept as fields so onPageSelected can ask the fragment of the newly shown page for its
     * current choice.
     */
    public SelectTunerFragment pageFragment0, pageFragment1, pageFragment2, pageFragment3, pageFragment4, pageFragment5;
    /**
     * Tuning index that an ad reward applies to. selectTuning sets it before showing the ad,
     * onPageSelected sets it to 4, 14 or 15 on pages 3, 4 and 5, and onRewarded reads it when the
     * reward arrives.
     */
    public int pendingPosition;
    @BindView(R.id.vp_1)
    public ViewPager mViewPager;
    /**
     * Null until initTunings runs on the worker thread started in initView.
     */
    public List<TuningBean> tunings;
    @BindView(R.id.cl_bg)
    public ConstraintLayout cl_bg;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    /**
     * Only onPageSelected writes this field, and it always writes false; the selectTuning
     * parameter of the same name shadows it and never changes it.
     */
    public boolean adUnlocked;

    @Override
    public int getLayout() {
        return R.layout.activity_tuner_select;
    }


    /**
     * Runs on the UI thread only after initTunings has returned. It attaches the adapter, restores
     * the saved tuning index, opens the page whose group contains that index and records the page
     * under "initI".
     */
    public final void initViewPager() {
        mViewPager.setAdapter(new FragmentTabAdapter(fragmentManager, fragments));
        // With six pages, a limit of 6 keeps every page within range of whichever one is showing,
        // so no page is torn down when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(6);
        // Defaults to 0 when nothing is saved, which falls through to page 0.
        selectedIndex = PreferenceUtil.getInt("selectTunerItem", 0);
        // Maps a tuning index to its page: 1, 8, 9, 10 and 27 open page 2; 2, 3, 11 and 28 to 30
        // open page 1; 4, 12 and 13 open page 3; 14 opens page 4; 15 opens page 5. Any other
        // index, such as 0, 5 to 7 or 16 to 26, opens page 0. For example, a saved 9 shows page 2
        // and stores 2 under "initI".
        if (selectedIndex == 1 || selectedIndex == 8 || selectedIndex == 9 || selectedIndex == 10 || selectedIndex == 27) {
            mViewPager.setCurrentItem(2);
            PreferenceUtil.put("initI", 2);
        } else if (selectedIndex == 2 || selectedIndex == 3 || selectedIndex == 11 || selectedIndex == 28 || selectedIndex == 29 || selectedIndex == 30) {
            mViewPager.setCurrentItem(1);
            PreferenceUtil.put("initI", 1);
        } else if (selectedIndex == 4 || selectedIndex == 12 || selectedIndex == 13) {
            mViewPager.setCurrentItem(3);
            PreferenceUtil.put("initI", 3);
        } else if (selectedIndex == 14) {
            mViewPager.setCurrentItem(4);
            PreferenceUtil.put("initI", 4);
        } else if (selectedIndex == 15) {
            mViewPager.setCurrentItem(5);
            PreferenceUtil.put("initI", 5);
        } else {
            mViewPager.setCurrentItem(0);
            PreferenceUtil.put("initI", 0);
        }
        // The listener is attached only after setCurrentItem, so the initial page does not go
        // through onPageSelected. selectedIndex therefore keeps the restored value rather than the
        // fragment's choice, and the background keeps its layout value.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The flag is stored as a boolean here, while onRewarded stores a millisecond timestamp
        // under the same key pattern.
        if (!PreferenceUtil.getBoolean("music_ad_get_" + 4, false)) {//第4项默认解锁
            PreferenceUtil.put("music_ad_get_" + 4, true);
        }
        // With the swipe-back gesture off, a horizontal drag pages the ViewPager instead of
        // starting to close the activity.
        getSwipeBackLayout().setEnableGesture(false);
        // Page numbers 0 to 5 are passed in; the add order below must match them, because the
        // pager position indexes this list.
        pageFragment0 = SelectTunerFragment.newInstance(0);
        pageFragment1 = SelectTunerFragment.newInstance(1);
        pageFragment2 = SelectTunerFragment.newInstance(2);
        pageFragment3 = SelectTunerFragment.newInstance(3);
        pageFragment4 = SelectTunerFragment.newInstance(4);
        pageFragment5 = SelectTunerFragment.newInstance(5);
        fragments.add(pageFragment0);
        fragments.add(pageFragment1);
        fragments.add(pageFragment2);
        fragments.add(pageFragment3);
        fragments.add(pageFragment4);
        fragments.add(pageFragment5);
        // Assigned before the worker thread starts, since initViewPager reads it to build the
        // adapter.
        fragmentManager = getSupportFragmentManager();
        // The tuning list is built off the UI thread. initViewPager must wait for it and touches
        // views, so it is posted back with runOnUiThread only after initTunings returns.
        new Thread(() -> {
            initTunings();
            runOnUiThread(this::initViewPager);
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_select_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_select_close:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // no extras.
                finish();
                break;
            case R.id.tv_sure:
                intent = new Intent();
                // Sends the static selectedIndex as it stands. If no page change or selection
                // happened first, that is still the value restored from preferences. watchAd is
                // always false on this path.
                intent.putExtra("select", selectedIndex);
                intent.putExtra("watchAd", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Builds 31 entries whose setPosition value equals their list index, 0 to 30. The index groups
     * in initViewPager and the pending indices in onPageSelected depend on this numbering, so
     * inserting an entry in the middle shifts every later index. It runs on the worker thread,
     * where getString is its only Context use.
     */
    public void initTunings() {
        tunings = new ArrayList<>();
        // 吉他
        TuningBean tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_guitar);
        tunerRV.setResIcon(R.mipmap.icon_guitar);
        tunerRV.setName(getString(R.string.guitar));
        tunerRV.setResHead(R.mipmap.icon_head_guitar);
        tunerRV.setTuning(new GuitarTuning());
        tunerRV.setPosition(0);
        tunings.add(tunerRV);
        // 尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_ukulele);
        tunerRV.setResHead(R.mipmap.icon_head_ukulele);
        tunerRV.setResIcon(R.mipmap.icon_ukulele);
        tunerRV.setName(getString(R.string.ukulele));
        tunerRV.setTuning(new UkuleleStandardTuning());
        tunerRV.setPosition(1);
        tunings.add(tunerRV);

        //四弦贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_4);
        tunerRV.setResIcon(R.mipmap.icon_base_4);
        tunerRV.setName(getString(R.string.base_4));
        tunerRV.setResHead(R.mipmap.icon_head_base_4);
        tunerRV.setTuning(new BassFourStringTuning());
        tunerRV.setPosition(2);
        tunings.add(tunerRV);

        //五弦贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName(getString(R.string.base_5));
        tunerRV.setTuning(new BassFiveStringTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(3);
        tunings.add(tunerRV);

        //小提琴
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_violin);
        tunerRV.setResIcon(R.mipmap.icon_violin);
        tunerRV.setName(getString(R.string.violin));
        tunerRV.setTuning(new ViolinStandardTuning());
        tunerRV.setResHead(R.mipmap.icon_head_violin);
        tunerRV.setPosition(4);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        // From here on, each entry reuses the five-string bass icons and takes a literal name
        // instead of a string resource. Several entries share a name, and only their Tuning object
        // tells them apart.
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new DropDTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(5);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new DropCSharpTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(6);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new LowDTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(7);
        tunings.add(tunerRV);

        //尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("尤克里里");
        tunerRV.setTuning(new UkuleleBaritoneTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(8);
        tunings.add(tunerRV);

        //尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("尤克里里");
        tunerRV.setTuning(new UkuleleLowGTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(9);
        tunings.add(tunerRV);

        //尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("尤克里里");
        tunerRV.setTuning(new GuitaleleTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(10);
        tunings.add(tunerRV);

        //贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("贝斯");
        tunerRV.setTuning(new BassSixStringTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(11);
        tunings.add(tunerRV);

        //小提琴
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("小提琴");
        tunerRV.setTuning(new ViolinCarnaticTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Index 12 and the next entry, 13, join index 4 in the group that initViewPager opens on
        // page 3.
        tunerRV.setPosition(12);
        tunings.add(tunerRV);
        //小提琴
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("小提琴");
        tunerRV.setTuning(new ViolinFiveStringTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(13);
        tunings.add(tunerRV);

        //大提琴
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("大提琴");
        tunerRV.setTuning(new CelloStandardTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Index 14 is the only index that opens page 4, and it is the pending position that page 4
        // sets.
        tunerRV.setPosition(14);
        tunings.add(tunerRV);

        //中提琴
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("中提琴");
        tunerRV.setTuning(new ViolaStandardTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Index 15 likewise pairs with page 5 in both initViewPager and onPageSelected.
        tunerRV.setPosition(15);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new DoubleDropDTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(16);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new OpenETuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(17);
        tunings.add(tunerRV);

        //吉他
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new OpenATuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(18);
        tunings.add(tunerRV);

        //吉他19
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new OpenDTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(19);
        tunings.add(tunerRV);

        //吉他20
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new OpenGTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(20);
        tunings.add(tunerRV);

        //吉他21
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new AllFourthsTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(21);
        tunings.add(tunerRV);

        //吉他22
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new OpenCTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(22);
        tunings.add(tunerRV);

        //吉他23
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new GModalTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(23);
        tunings.add(tunerRV);

        //吉他24
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new CStandardTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(24);
        tunings.add(tunerRV);

        //吉他25
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("吉他");
        tunerRV.setTuning(new CSharpStandardTuning());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(25);
        tunings.add(tunerRV);


        //尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("尤克里里");
        tunerRV.setTuning(new MidTuningSet());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Index 26 belongs to no group in initViewPager, so a saved 26 opens page 0.
        tunerRV.setPosition(26);
        tunings.add(tunerRV);

        //尤克里里
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("尤克里里");
        tunerRV.setTuning(new HighTuningSet());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Index 27 is in the group that opens page 2.
        tunerRV.setPosition(27);
        tunings.add(tunerRV);

        //贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("贝斯");
        tunerRV.setTuning(new LowTuningSet());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        // Indices 28 to 30 open page 1, together with 2, 3 and 11.
        tunerRV.setPosition(28);
        tunings.add(tunerRV);

        //贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("贝斯");
        tunerRV.setTuning(new LowestTuningSet());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(29);
        tunings.add(tunerRV);

        //贝斯
        tunerRV = new TuningBean();
        tunerRV.setResBigIcon(R.mipmap.icon_big_base_5);
        tunerRV.setResIcon(R.mipmap.icon_base_5);
        tunerRV.setName("贝斯");
        tunerRV.setTuning(new BassTuningSet());
        tunerRV.setResHead(R.mipmap.icon_head_base_5);
        tunerRV.setPosition(30);
        tunings.add(tunerRV);


    }

    /**
     * Returns the field itself, not a copy; it is null before initTunings starts.
     */
    public List<TuningBean> getTunings() {
        return tunings;
    }

    /**
     * When adUnlocked is true, the choice waits on a rewarded ad: selectedPosition is parked in
     * pendingPosition and applied only in onRewarded. When it is false, the choice becomes
     * selectedIndex at once and nothing is saved. onShown and onRewarded are forwarded to
     * rewardCallback.
     */
    public void selectTuning(boolean adUnlocked, int selectedPosition, RewardCallback rewardCallback) {
        if (adUnlocked) {
            this.pendingPosition = selectedPosition;
            AdManager.showRewardAd(this, "广告后,立即解锁！", false, new RewardCallback() {
                @Override
                public void onShown() {
                    rewardCallback.onShown();
                }

                @Override
                public void onRewarded() {
                    // Records the reward time in milliseconds under "music_ad_get_" plus the
                    // pending index, for example "music_ad_get_14" after a reward for index 14. It
                    // reads the pendingPosition field at this moment, not the selectedPosition
                    // argument, so a change to page 3, 4 or 5 between showing the ad and the
                    // reward changes the index used.
                    PreferenceUtil.put("music_ad_get_" + getPendingPosition(TunerSelectActivity.this), new Date().getTime());
                    setSelectedIndex(getPendingPosition(TunerSelectActivity.this));
                    // The caller is notified only after the preference and selectedIndex have been
                    // updated.
                    rewardCallback.onRewarded();
                }
            });
        } else {
            selectedIndex = selectedPosition;

        }

    }


    /**
     * 页面改变监听 ViewPager
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Resets adUnlocked, then for the new page sets the background color and records the page
         * in currentPosition and selectedPage. It then takes that page fragment's
         * getSelectedTuner() as selectedIndex, which the confirm button returns. Pages 3, 4 and 5
         * also set pendingPosition to 4, 14 and 15, indices that initViewPager maps to those same
         * pages.
         */
        @Override
        public void onPageSelected(int position) {
            setAdUnlocked(TunerSelectActivity.this, false);
            switch (position) {
                case 0:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    setCurrentPosition(TunerSelectActivity.this, 0);
                    setSelectedPage(TunerSelectActivity.this, 0);
                    setSelectedIndex(pageFragment0.getSelectedTuner());
                    break;
                case 1:
                    cl_bg.setBackgroundColor(0xFFBEDDCE);
                    setCurrentPosition(TunerSelectActivity.this, 1);
                    setSelectedPage(TunerSelectActivity.this, 1);
                    setSelectedIndex(pageFragment1.getSelectedTuner());
                    break;
                case 2:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    setCurrentPosition(TunerSelectActivity.this, 2);
                    setSelectedIndex(pageFragment2.getSelectedTuner());
                    setSelectedPage(TunerSelectActivity.this, 2);
                    break;
                case 3:
                    cl_bg.setBackgroundColor(0xFFFFC7B9);
                    setCurrentPosition(TunerSelectActivity.this, 3);
                    setPendingPosition(TunerSelectActivity.this, 4);
                    setSelectedIndex(pageFragment3.getSelectedTuner());
                    setSelectedPage(TunerSelectActivity.this, 3);
                    break;
                case 4:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    setCurrentPosition(TunerSelectActivity.this, 4);
                    setPendingPosition(TunerSelectActivity.this, 14);
                    setSelectedIndex(pageFragment4.getSelectedTuner());
                    setSelectedPage(TunerSelectActivity.this, 4);
                    break;
                case 5:
                    cl_bg.setBackgroundColor(0xFFFFC7B9);
                    setCurrentPosition(TunerSelectActivity.this, 5);
                    setPendingPosition(TunerSelectActivity.this, 15);
                    setSelectedIndex(pageFragment5.getSelectedTuner());
                    setSelectedPage(TunerSelectActivity.this, 5);
                    break;
            }
            if (isAdUnlocked(TunerSelectActivity.this)) {
                tv_sure.setText("确认");
                tv_sure.setTextColor(0xFF52392C);
            } else {
                tv_sure.setText("确认");
                tv_sure.setTextColor(0xFF52392C);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }


    }

    /**
     * Static, so it can be called without an instance; it writes the shared field and returns the
     * value it stored.
     */
    public static int setSelectedIndex(int index) {
        selectedIndex = index;
        return index;
    }

    /**
     * An instance accessor for the static field, so every instance returns the same value.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This helper and the static helpers below write or read one field of the given activity and
     * return that value. A null activity throws NullPointerException.
     */
    public static int setPendingPosition(TunerSelectActivity activity, int position) {
        activity.pendingPosition = position;
        return position;
    }

    public static int getPendingPosition(TunerSelectActivity activity) {
        return activity.pendingPosition;
    }


    public static int setCurrentPosition(TunerSelectActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }


    public static int setSelectedPage(TunerSelectActivity activity, int page) {
        activity.selectedPage = page;
        return page;
    }


    /**
     * Returns the value just stored, which onPageSelected ignores.
     */
    public static boolean setAdUnlocked(TunerSelectActivity activity, boolean adUnlocked) {
        activity.adUnlocked = adUnlocked;
        return adUnlocked;
    }

    public static boolean isAdUnlocked(TunerSelectActivity activity) {
        return activity.adUnlocked;
    }
}
