/*
 * Runs a live instrument tuner screen. It builds a fixed list of 31 TuningBean entries, restores
 * the saved pick, and starts a PitchTask that feeds microphone audio through a TarsosDSP FFT_YIN
 * pitch processor. Each detected pitch is adjusted by the static PitchAdjuster and buffered in the
 * shared static lists. On the main thread, pitchRunnable clusters the buffered pitches, averages
 * the largest cluster and publishes one PitchDifference to both dashboard views. A switch moves
 * between auto mode and a manual single-note mode fed by the bottom slider, and the instrument
 * name picks the colours, while several Handlers reset the dials after silence or end the
 * mode-switch animation.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TunerSelectActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TuningBean;
import com.vr9.cv62.tvl.tuner.PitchDifference;
import com.vr9.cv62.tvl.widget.DashBoardBottomLayout;
import com.vr9.cv62.tvl.widget.DashBoardRelativeLayout;

import app.tuner.ui.TuningAdapter;
import app.tuner.tuning.BassFiveStringTuning;
import app.tuner.tuning.BassFourStringTuning;
import app.tuner.tuning.BassSixStringTuning;
import app.tuner.tuning.BassTuningSet;
import app.tuner.tuning.CelloStandardTuning;
import app.tuner.tuning.GuitarTuning;
import app.tuner.tuning.HighTuningSet;
import app.tuner.tuning.LowTuningSet;
import app.tuner.tuning.LowestTuningSet;
import app.tuner.tuning.MidTuningSet;
import app.tuner.tuning.DropDTuning;
import app.tuner.tuning.DropCSharpTuning;
import app.tuner.tuning.LowDTuning;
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
import app.tuner.tuning.SingleTuning;
import app.tuner.tuning.UkuleleStandardTuning;
import app.tuner.tuning.UkuleleBaritoneTuning;
import app.tuner.tuning.UkuleleLowGTuning;
import app.tuner.tuning.GuitaleleTuning;
import app.tuner.tuning.ViolaStandardTuning;
import app.tuner.tuning.ViolinStandardTuning;
import app.tuner.tuning.ViolinCarnaticTuning;
import app.tuner.tuning.ViolinFiveStringTuning;
import app.util.SingletonHelper;
import app.util.SoundPlayer;
import app.tuner.Tuning;
import app.tuner.TuningSet;
import app.tuner.PitchAdjuster;
import app.tuner.TuningSetRegistry;
import app.tuner.PitchDifferenceFactory;
import app.tuner.PitchDifferenceMerger;
import common.prefs.SpStore;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

/**
 * Instance fields hold views and timers, while the static fields further down are shared by every
 * PitchTask and by the static getCurrentTuning, and they outlive any single fragment instance.
 */
public class TunerFragment extends BaseFragment {

    /**
     * Normally true; initBottomCall lowers it around its own setChecked(false), so the switch
     * listener can tell a slider-driven change from a user toggle.
     */
    public boolean isClickSwitch = true;

    public int myTuningPosition;


    /**
     * Checked means auto mode; the listener set in initSwitch is the only code that assigns
     * isAuto.
     */
    @BindView(R.id.switch_dash)
    public Switch dashSwitch;

    @BindView(R.id.iv_notch)
    public ImageView iv_notch;

    @BindView(R.id.tv_change_mode)
    public TextView tv_change_mode;

    /**
     * Addressed by tuningPosition; each bean's position field equals its index in this list, which
     * updateTuning relies on when it copies position into tuningPosition.
     */
    public List<TuningBean> tuningBeans;

    public TuningAdapter tunerSelectAdapter;


    /**
     * Bottom dial; it receives every published reading together with rlDashBoard, and the two are
     * always reset as a pair.
     */
    @BindView(R.id.bl_dash_board)
    public DashBoardBottomLayout blDashBoard;

    @BindView(R.id.rl_dash_board)
    public DashBoardRelativeLayout rlDashBoard;

    /**
     * Setup order matters: setPitchAdjuster must run before detection starts, because adjustPitch
     * reads the static pitchAdjuster on the detector thread; recording begins 500 ms later.
     */
    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_notch);
        PreferenceUtil.put("isAuto",true);
        // Cleared because onDetach sets it, and onProgressUpdate drops every reading while it is
        // true.
        destory = false;

        initSwitch();
        initTuning();
        initBottomCall();
        setPitchAdjuster();
        addScaleTouch(tvTitle);
            // Posted to the main looper, so the PitchTask and the Handler built in its field
            // initializer are tied to the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                startRecording();
            },500);
    }




    /**
     * Every toggle, whether from the user or from code, resets both dials, restarts the switch
     * animation, stores the mode, and recolours tv_change_mode for the new mode.
     */
    private void initSwitch() {
        dashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns early for callbacks after detach, since the body reads resources and
                // bound views.
                if (!isAdded()) return;
                PreferenceUtil.put("isAuto",isChecked);
                test = true;
                // Clears the reading left by the previous mode before the animation plays, so a
                // stale deviation is not shown in the new mode.
                rlDashBoard.setPitchDifference(null);
                blDashBoard.setPitchDifference(null);
                isAuto = isChecked;
                // Removes any pending end first, so a quick series of toggles keeps the animation
                // running until 2000 ms after the last one.
                TwoHandler.removeCallbacks(twoRunnable);
                rlDashBoard.startModeSwitch();
                TwoHandler.postDelayed(twoRunnable, 2000);

                Log.e("as13z1","4");

                // isClickSwitch is false only while initBottomCall flips the switch, so the manual
                // hint and the one-minute timer follow user toggles alone.
                if (isClickSwitch && !isAuto) {
                    showManualToast();
                }
                if (isClickSwitch&&isAuto){
                    startTime();
                }
                // Manual mode stops the pending mTime reset and uses white text on a filled
                // background; auto mode uses a white background with the instrument colour as
                // text.
                if (!isAuto){
                    mHandler.removeCallbacks(runnable);
                    tv_change_mode.setTextColor(Color.WHITE);
                    String name = tuningBeans.get(tuningPosition).name;

                    // The same three-way split on name ("贝斯", then "小提琴" or "中提琴", then any other
                    // name) appears in setModeColor, setMainBg and changeColor; keep them in step.
                    if (name.equals("贝斯")) {
                        tv_change_mode.setBackgroundResource(R.drawable.btn_green_15);
                    } else if (name.equals("小提琴") || name.equals("中提琴")) {
                        tv_change_mode.setBackgroundResource(R.drawable.btn_red_15);
                    } else {
                        tv_change_mode.setBackgroundResource(R.drawable.btn_yellow_15);
                    }

                }else {
                    tv_change_mode.setBackgroundResource(R.drawable.btn_white_15);
                    setModeColor(tuningBeans.get(tuningPosition).name);
                }
            }

        });
    }

    /**
     * Text colour for auto mode, chosen by the same name split as the backgrounds; changeColor(0)
     * gives blDashBoard these same three ints.
     */
    private void setModeColor(String name) {
        if (name.equals("贝斯")) {
            tv_change_mode.setTextColor(-9986941);
        } else if (name.equals("小提琴") || name.equals("中提琴")) {
            tv_change_mode.setTextColor(-6860222);
        } else {

            tv_change_mode.setTextColor(-6786725);
        }
    }

    /**
     * Only slider position 0 acts. It forces manual mode, shows the picked note on the top dial
     * and makes it the singleTuning that getCurrentTuning returns in manual mode.
     */
    private void initBottomCall() {

        blDashBoard.setSliderCall((position, tuning, isPcm) -> {

            if (position == 0) {
                isClickSwitch = false;
                // If the switch is already off, setChecked does not call the listener, so this
                // line only changes mode when auto was on.
                dashSwitch.setChecked(false);
                rlDashBoard.setNote(tuning.getName().getLabel(), tuning.getOctave(), tuning.getLabel());
                // Storing the note also clears the sample buffers, unless an evaluation holds
                // banUse.
                setSingleTuning(tuning);
                // Restored after the listener has run synchronously inside setChecked.
                isClickSwitch = true;
            }

        });

    }


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cl_bottom)
    public FrameLayout cl_bottom;

    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;

    /**
     * 设置乐器
     *
     */
    private void initTuning() {
        // 初始化当前乐器的位置
        tuningPosition = 0;
        // List order fixes each bean's index, and position repeats that index; the saved
        // "selectTunerItem" and pushTuner both address beans by it, so new entries belong at the
        // end with the next position.
        tuningBeans = new ArrayList<>();
        TuningBean tuningBean =new TuningBean();
        tuningBean.resBigIcon = R.mipmap.icon_big_guitar;
        tuningBean.resIcon = R.mipmap.icon_guitar;
        tuningBean.name = getString(R.string.guitar);
        tuningBean.resHead = R.mipmap.icon_head_guitar;
        tuningBean.tuning = new GuitarTuning();
        tuningBean.position = 0;
        tuningBeans.add(tuningBean);


        TuningBean tuningBean1 =new TuningBean();
        tuningBean1.resBigIcon = R.mipmap.icon_big_ukulele;
        tuningBean1.resHead =  R.mipmap.icon_head_ukulele;
        tuningBean1.resIcon = R.mipmap.icon_ukulele;
        tuningBean1.name = getString(R.string.ukulele);
        tuningBean1.tuning = new UkuleleStandardTuning();
        tuningBean1.position = 1;
        tuningBeans.add(tuningBean1);


        TuningBean tuningBean2 =new TuningBean();
        tuningBean2.resBigIcon = R.mipmap.icon_big_base_4;
        tuningBean2.resIcon = R.mipmap.icon_base_4;
        tuningBean2.name = getString(R.string.base_4);
        tuningBean2.resHead = R.mipmap.icon_head_base_4;
        tuningBean2.tuning = new BassFourStringTuning();
        tuningBean2.position = 2;
        tuningBeans.add(tuningBean2);

        TuningBean tuningBean3 =new TuningBean();
        tuningBean3.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean3.resIcon = R.mipmap.icon_base_5;
        tuningBean3.name = getString(R.string.base_5);
        tuningBean3.tuning = new BassFiveStringTuning();
        tuningBean3.resHead = R.mipmap.icon_head_base_5;
        tuningBean3.position = 3;
        tuningBeans.add(tuningBean3);

        TuningBean tuningBean4 =new TuningBean();
        tuningBean4.resBigIcon = R.mipmap.icon_big_violin;
        tuningBean4.resIcon = R.mipmap.icon_violin;
        tuningBean4.name = getString(R.string.violin);
        tuningBean4.tuning = new ViolinStandardTuning();
        tuningBean4.resHead = R.mipmap.icon_head_violin;
        tuningBean4.position = 4;
        tuningBeans.add(tuningBean4);

        TuningBean tuningBean5 =new TuningBean();
        tuningBean5.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean5.resIcon = R.mipmap.icon_base_5;
        // From here on, names are literals such as "吉他"; these literals are exactly what
        // setMainBg, setModeColor and changeColor compare against to choose colours.
        tuningBean5.name = "吉他";
        tuningBean5.tuning = new DropDTuning();
        tuningBean5.resHead = R.mipmap.icon_head_base_5;
        tuningBean5.position = 5;
        tuningBeans.add(tuningBean5);


        TuningBean tuningBean6 =new TuningBean();
        tuningBean6.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean6.resIcon = R.mipmap.icon_base_5;
        tuningBean6.name = "吉他";
        tuningBean6.tuning = new DropCSharpTuning();
        tuningBean6.resHead = R.mipmap.icon_head_base_5;
        tuningBean6.position = 6;
        tuningBeans.add(tuningBean6);


        TuningBean tuningBean7 =new TuningBean();
        tuningBean7.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean7.resIcon = R.mipmap.icon_base_5;
        tuningBean7.name = "吉他";
        tuningBean7.tuning = new LowDTuning();
        tuningBean7.resHead = R.mipmap.icon_head_base_5;
        tuningBean7.position = 7;
        tuningBeans.add(tuningBean7);

        TuningBean tuningBean8 =new TuningBean();
        tuningBean8.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean8.resIcon = R.mipmap.icon_base_5;
        tuningBean8.name = "尤克里里";
        tuningBean8.tuning = new UkuleleBaritoneTuning();
        tuningBean8.resHead = R.mipmap.icon_head_base_5;
        tuningBean8.position = 8;
        tuningBeans.add(tuningBean8);

        TuningBean tuningBean9 =new TuningBean();
        tuningBean9.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean9.resIcon = R.mipmap.icon_base_5;
        tuningBean9.name = "尤克里里";
        tuningBean9.tuning = new UkuleleLowGTuning();
        tuningBean9.resHead = R.mipmap.icon_head_base_5;
        tuningBean9.position = 9;
        tuningBeans.add(tuningBean9);

        TuningBean tuningBean10 =new TuningBean();
        tuningBean10.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean10.resIcon = R.mipmap.icon_base_5;
        tuningBean10.name = "尤克里里";
        tuningBean10.tuning = new GuitaleleTuning();
        tuningBean10.resHead = R.mipmap.icon_head_base_5;
        tuningBean10.position = 10;
        tuningBeans.add(tuningBean10);


        TuningBean tuningBean11 =new TuningBean();
        tuningBean11.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean11.resIcon = R.mipmap.icon_base_5;
        tuningBean11.name = "贝斯";
        tuningBean11.tuning = new BassSixStringTuning();
        tuningBean11.resHead = R.mipmap.icon_head_base_5;
        tuningBean11.position = 11;
        tuningBeans.add(tuningBean11);

        TuningBean tuningBean12 =new TuningBean();
        tuningBean12.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean12.resIcon = R.mipmap.icon_base_5;
        tuningBean12.name = "小提琴";
        tuningBean12.tuning = new ViolinCarnaticTuning();
        tuningBean12.resHead = R.mipmap.icon_head_base_5;
        tuningBean12.position = 12;
        tuningBeans.add(tuningBean12);


        TuningBean tuningBean13 =new TuningBean();
        tuningBean13.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean13.resIcon = R.mipmap.icon_base_5;
        tuningBean13.name = "小提琴";
        tuningBean13.tuning = new ViolinFiveStringTuning();
        tuningBean13.resHead = R.mipmap.icon_head_base_5;
        tuningBean13.position = 13;
        tuningBeans.add(tuningBean13);

        TuningBean tuningBean14 =new TuningBean();
        tuningBean14.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean14.resIcon = R.mipmap.icon_base_5;
        tuningBean14.name = "大提琴";
        tuningBean14.tuning = new CelloStandardTuning();
        tuningBean14.resHead = R.mipmap.icon_head_base_5;
        tuningBean14.position = 14;
        tuningBeans.add(tuningBean14);

        TuningBean tuningBean15 =new TuningBean();
        tuningBean15.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean15.resIcon = R.mipmap.icon_base_5;
        tuningBean15.name = "中提琴";
        tuningBean15.tuning = new ViolaStandardTuning();
        tuningBean15.resHead = R.mipmap.icon_head_base_5;
        tuningBean15.position = 15;
        tuningBeans.add(tuningBean15);


        TuningBean tuningBean16 =new TuningBean();
        tuningBean16.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean16.resIcon = R.mipmap.icon_base_5;
        tuningBean16.name = "吉他";
        tuningBean16.tuning = new DoubleDropDTuning();
        tuningBean16.resHead = R.mipmap.icon_head_base_5;
        tuningBean16.position = 16;
        tuningBeans.add(tuningBean16);

        TuningBean tuningBean17 =new TuningBean();
        tuningBean17.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean17.resIcon = R.mipmap.icon_base_5;
        tuningBean17.name = "吉他";
        tuningBean17.tuning = new OpenETuning();
        tuningBean17.resHead = R.mipmap.icon_head_base_5;
        tuningBean17.position = 17;
        tuningBeans.add(tuningBean17);

        TuningBean tuningBean18 =new TuningBean();
        tuningBean18.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean18.resIcon = R.mipmap.icon_base_5;
        tuningBean18.name = "吉他";
        tuningBean18.tuning = new OpenATuning();
        tuningBean18.resHead = R.mipmap.icon_head_base_5;
        tuningBean18.position = 18;
        tuningBeans.add(tuningBean18);

        TuningBean tuningBean19 =new TuningBean();
        tuningBean19.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean19.resIcon = R.mipmap.icon_base_5;
        tuningBean19.name = "吉他";
        tuningBean19.tuning = new OpenDTuning();
        tuningBean19.resHead = R.mipmap.icon_head_base_5;
        tuningBean19.position = 19;
        tuningBeans.add(tuningBean19);


        TuningBean tuningBean20 =new TuningBean();
        tuningBean20.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean20.resIcon = R.mipmap.icon_base_5;
        tuningBean20.name = "吉他";
        tuningBean20.tuning = new OpenGTuning();
        tuningBean20.resHead = R.mipmap.icon_head_base_5;
        tuningBean20.position = 20;
        tuningBeans.add(tuningBean20);

        TuningBean tuningBean21 =new TuningBean();
        tuningBean21.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean21.resIcon = R.mipmap.icon_base_5;
        tuningBean21.name = "吉他";
        tuningBean21.tuning = new AllFourthsTuning();
        tuningBean21.resHead = R.mipmap.icon_head_base_5;
        tuningBean21.position = 21;
        tuningBeans.add(tuningBean21);

        TuningBean tuningBean22 =new TuningBean();
        tuningBean22.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean22.resIcon = R.mipmap.icon_base_5;
        tuningBean22.name = "吉他";
        tuningBean22.tuning = new OpenCTuning();
        tuningBean22.resHead = R.mipmap.icon_head_base_5;
        tuningBean22.position = 22;
        tuningBeans.add(tuningBean22);

        TuningBean tuningBean23 =new TuningBean();
        tuningBean23.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean23.resIcon = R.mipmap.icon_base_5;
        tuningBean23.name = "吉他";
        tuningBean23.tuning = new GModalTuning();
        tuningBean23.resHead = R.mipmap.icon_head_base_5;
        tuningBean23.position = 23;
        tuningBeans.add(tuningBean23);

        TuningBean tuningBean24 =new TuningBean();
        tuningBean24.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean24.resIcon = R.mipmap.icon_base_5;
        tuningBean24.name = "吉他";
        tuningBean24.tuning = new CStandardTuning();
        tuningBean24.resHead = R.mipmap.icon_head_base_5;
        tuningBean24.position = 24;
        tuningBeans.add(tuningBean24);

        TuningBean tuningBean25 =new TuningBean();
        tuningBean25.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean25.resIcon = R.mipmap.icon_base_5;
        tuningBean25.name = "吉他";
        tuningBean25.tuning = new CSharpStandardTuning();
        tuningBean25.resHead = R.mipmap.icon_head_base_5;
        tuningBean25.position = 25;
        tuningBeans.add(tuningBean25);

        TuningBean tuningBean26 =new TuningBean();
        tuningBean26.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean26.resIcon = R.mipmap.icon_base_5;
        tuningBean26.name = "尤克里里";
        tuningBean26.tuning = new MidTuningSet();
        tuningBean26.resHead = R.mipmap.icon_head_base_5;
        tuningBean26.position = 26;
        tuningBeans.add(tuningBean26);


        TuningBean tuningBean27 =new TuningBean();
        tuningBean27.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean27.resIcon = R.mipmap.icon_base_5;
        tuningBean27.name = "尤克里里";
        tuningBean27.tuning = new HighTuningSet();
        tuningBean27.resHead = R.mipmap.icon_head_base_5;
        tuningBean27.position = 27;
        tuningBeans.add(tuningBean27);

        TuningBean tuningBean28 =new TuningBean();
        tuningBean28.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean28.resIcon = R.mipmap.icon_base_5;
        tuningBean28.name = "贝斯";
        tuningBean28.tuning = new LowTuningSet();
        tuningBean28.resHead = R.mipmap.icon_head_base_5;
        tuningBean28.position = 28;
        tuningBeans.add(tuningBean28);


        TuningBean tuningBean29 =new TuningBean();
        tuningBean29.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean29.resIcon = R.mipmap.icon_base_5;
        tuningBean29.name = "贝斯";
        tuningBean29.tuning = new LowestTuningSet();
        tuningBean29.resHead = R.mipmap.icon_head_base_5;
        tuningBean29.position = 29;
        tuningBeans.add(tuningBean29);


        TuningBean tuningBean30 =new TuningBean();
        tuningBean30.resBigIcon = R.mipmap.icon_big_base_5;
        tuningBean30.resIcon = R.mipmap.icon_base_5;
        tuningBean30.name = "贝斯";
        tuningBean30.tuning = new BassTuningSet();
        tuningBean30.resHead = R.mipmap.icon_head_base_5;
        tuningBean30.position = 30;
        tuningBeans.add(tuningBean30);


        // Restores the pick saved by pushTuner; the stored value must be a valid index, 0 to 30,
        // or get throws.
        tuningPosition = PreferenceUtil.getInt("selectTunerItem", 0);
        // updateTuning sets tuningPosition before setMainBg runs, and setMainBg reads the bean at
        // that position.
        updateTuning(tuningBeans.get(tuningPosition));
        setMainBg(tuningBeans.get(tuningPosition).name);
    }

    /**
     * Clears mTime one minute after the latest startTime call; the switch listener removes the
     * pending clear when manual mode is chosen.
     */
    public Handler mHandler = new Handler();
    /**
     * Holds either 0 or TIME: startTime sets it to TIME, and runnable sets it back to 0 after that
     * delay.
     */
    public int mTime;
    /**
     * One minute, in milliseconds, used both as the stored flag value and as the post delay.
     */
    public final static int TIME = 60000;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mTime = 0;
        }
    };

    /**
     * Restarts the one-minute countdown. When mTime already equals TIME, the pending clear is
     * removed and posted again; otherwise mTime becomes TIME first. It runs on user toggles into
     * auto and on every accepted reading in auto mode.
     */
    private void startTime() {
        if (mTime == TIME) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, mTime);
        } else {
            mTime = TIME;
            mHandler.postDelayed(runnable, mTime);
        }
    }


    /**
     * Points the bottom dial at the current tuning's first note, then shows the hint only once:
     * after the first toast the "manual" key holds "1", and any non-empty value skips it.
     */
    private void showManualToast() {
        if (tuningBeans!=null&&tuningBeans.size()>0){
            if (tuningPosition>=0){
                // Requires the tuning to have at least one note, because index 0 is read without a
                // length check.
                blDashBoard.setSelectedTuning(tuningBeans.get(tuningPosition).tuning.getTunings()[0]);
            }
        }
        if (!TextUtils.isEmpty(SpStore.getInstance().getString("manual", ""))) return;
        SpStore.getInstance().put("manual", "1");
        ToastUtils.showShort(getString(R.string.toast_manual_tip));
    }

    /**
     * The dialog can be closed only through tvOpen, since outside touches and the back key are
     * turned off; the requireContext check makes the call a no-op once the fragment has lost its
     * context.
     */
    private void showUseTips() {
        try {
            requireContext();
        }catch (Exception e){
            return;
        }
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_tuner_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000))
                .bindData(layer -> addScaleTouch((TextView) layer.getView(R.id.tvOpen)))
                .onClickToDismiss(R.id.tvOpen)
                .show();
    }

    /**
     * Each accepted reading posts runnableRelease 1500 ms ahead and removes the previous post, so
     * it runs only after 1.5 s with no reading.
     */
    public Handler mHandlerRelease = new Handler();
    public Runnable runnableRelease = new Runnable() {
        @Override
        public void run() {
            try {
                requireContext();
            }catch (Exception e){
                Log.e("runhaichang","erroe1");
                return;
            }
            rlDashBoard.reset();
            blDashBoard.reset();
            // Zeroing hz lets the next reading pass the noise filter and allows a 0 deviation to
            // be shown again.
            hz = 0;
        }
    };


    /**
     * pitchRunnable posts this 900 ms after a run with too few samples, and removes it when a
     * group is accepted.
     */
    public Handler handlerStopShow = new Handler();
    public Runnable runnableStopShow = new Runnable() {
        @Override
        public void run() {
            stopShow();
        }
    };

    /**
     * Does the same reset as runnableRelease and also drops its pending post, so the dials are not
     * reset a second time.
     */
    private void stopShow() {
        try {
            requireContext();
        }catch (Exception e){
            Log.e("runhaichang","erroe2");
            return;
        }
        rlDashBoard.reset();
        blDashBoard.reset();
        hz = 0;
        mHandlerRelease.removeCallbacks(runnableRelease);
    }


    /**
     * 更新当前的乐器
     *
     * @param tuningBean
     */

    private void updateTuning(TuningBean tuningBean) {
        // Clears buffered samples first, so pitches gathered for the old instrument are not merged
        // with the new one; the index is also stored under CURRENT_TUNING in PREFS_FILE.
        if (tuningBean==null)return;
        Clean();
        // tuningPosition comes from the bean; it matches the list index only because every bean's
        // position equals its index.
        tuningPosition = tuningBean.position;
        SpStore.getInstance(PREFS_FILE).put(CURRENT_TUNING, tuningPosition);
        rlDashBoard.setPitchDifference(null);
        blDashBoard.setTuning(tuningBean.tuning);
        tvTitle.setText(tuningBean.name);
        // In manual mode the new instrument's first note is selected at once, as showManualToast
        // does.
        if (!isAuto) {
            blDashBoard.setSelectedTuning(tuningBeans.get(tuningPosition).tuning.getTunings()[0]);
        }

    }

    public PitchTask pitchListener;

    /**
     * Created on the first slider pick and updated in place after that; getCurrentTuning returns
     * it only while isAuto is false.
     */
    public static SingleTuning singleTuning;

    private void setSingleTuning(Tuning tuning) {
        if (singleTuning == null) {
            singleTuning = new SingleTuning(tuning);
        } else {
            singleTuning.setTuning(tuning);
        }
        Clean();
    }


    /**
     * Writes the static flag that the pitch callback checks first; while it is false, every audio
     * buffer is ignored.
     */
    private void setIsRecord(boolean isRecord) {
        TunerFragment.isRecord = isRecord;

    }

    /**
     * setRetainInstance keeps this fragment instance across configuration changes. Each call
     * starts a fresh PitchTask, because an AsyncTask can be executed only once.
     */
    private void startRecording() {
        setRetainInstance(true);
        pitchListener = new PitchTask();
        Log.e("1as3d","111");
        pitchListener.execute();
    }

    // 当前乐器的位置
    public static int tuningPosition;


    /**
     * Time of the last reading that passed the noise check in onProgressUpdate; it starts at 0, so
     * the first reading is never filtered by time.
     */
    public long currentTime;

    /**
     * doInBackground blocks inside the TarsosDSP dispatcher loop, and the pitch callback runs once
     * per buffer on that thread; results reach the main thread through handler and
     * publishProgress.
     */
    public class PitchTask extends AsyncTask<Void, PitchDifference, Void> {


        @Override
        public Void doInBackground(Void... params) {
            final PitchDetectionHandler pitchDetectionHandler = (pitchDetectionResult, audioEvent) -> {
                //没有点击录制保持静默
                if (!isRecord) {
                    return;
                }

                // STOP signal
                if (isCancelled()) {
                    stopDetector();
                    return;
                }


                // The first handled buffer publishes an empty progress, which onProgressUpdate
                // skips because its length is 0; stopDetector clears the flag, so a later task
                // does the same.
                if (!IS_RECORDING) {
                    IS_RECORDING = true;
                    publishProgress();
                }


                // TarsosDSP reports -1 when no pitch is found, so buffers without a pitch add
                // nothing and do not delay pitchRunnable.
                float pitch = pitchDetectionResult.getPitch();

                if (pitch != -1) {
                    float adjustedPitch = adjustPitch(pitch);
                    Log.e("asfjlafs", pitchDifferences.size() + "nn" + adjustedPitch);
                    PitchDifference currentPitchDifference =
                            PitchDifferenceFactory.fromPitch(adjustedPitch);
                    // With MIN_ITEMS_COUNT samples stored, the new one is dropped and
                    // pitchRunnable runs at once. Below that, the sample is stored and
                    // pitchRunnable is pushed back 120 ms, so evaluation waits for a full buffer
                    // or a 120 ms gap.
                    if (pitchDifferences.size() >= MIN_ITEMS_COUNT) {
                        handler.removeCallbacks(pitchRunnable);
                        handler.post(pitchRunnable);
                        return;
                    }
                    // banUse is true while pitchRunnable evaluates, so samples that arrive then
                    // are not stored; both lists are filled together.
                    if (!banUse) {
                        pitchDifferences.add(currentPitchDifference);
                        pitchList.add(adjustedPitch);
                    }

                    handler.removeCallbacks(pitchRunnable);
                    handler.postDelayed(pitchRunnable, 120);
                }

            };
            try {
                // FFT_YIN at 44100 Hz with 4096-sample buffers overlapping by 3072 advances 1024
                // samples per step, giving an estimate about every 23 ms from a window of about 93
                // ms.
                PitchProcessor pitchProcessor = new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, SAMPLE_RATE, BUFFER_SIZE, pitchDetectionHandler);
                pitchDetector = AudioDispatcherFactory.fromDefaultMicrophone(SAMPLE_RATE, BUFFER_SIZE, OVERLAP);
                // If no dispatcher could be made for the microphone, the task ends at once with
                // nothing published.
                if (pitchDetector == null) return null;
                pitchDetector.addAudioProcessor(pitchProcessor);
                // The "zxc13" preference makes the tips dialog appear only once; it is posted to
                // handler because the dialog must be built on the main thread.
                if (!PreferenceUtil.getBoolean("zxc13",false)){
                    PreferenceUtil.put("zxc13",true);
                    handler.post(() -> showUseTips());
                }
                if (isAdded()) {
                    // run() blocks until the dispatcher is stopped, which happens in stopDetector,
                    // called from the callback when it sees isCancelled.
                    pitchDetector.run();

                } else {
                    stopDetector();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onCancelled(Void aVoid) {
            stopDetector();
        }

        /**
         * Built when PitchTask is constructed; startRecording and onResume construct it on the
         * main thread, so pitchRunnable and the tips dialog run there.
         */
        public Handler handler = new Handler();

        /**
         * Runs on the main thread once the buffer is full or 120 ms after the last sample. It
         * clusters the buffered pitches, keeps the largest cluster of more than 3, and publishes
         * their average as one PitchDifference.
         */
        public Runnable pitchRunnable = new Runnable() {
            @Override
            public void run() {
                Log.i("weibo", "run: ");
                if (!isAdded()) return;
                if (pitchDifferences == null) return;
                if (pitchDifferences.size() >= MIN_ITEMS_COUNT) {
                    // banUse also stops the detector thread from adding samples while the copy is
                    // sorted and grouped.
                    if (banUse) return;
                    banUse = true;
                    Log.i("weib2o", "run: ");
                    // Sorting a copy leaves the shared list in arrival order; if sorting throws,
                    // the lock is released and the buffers are kept for the next run.
                    List<Float> sortedPitches = new ArrayList<>(pitchList);
                    try {
                        Collections.sort(sortedPitches);
                    } catch (Exception e) {
                        banUse = false;
                        return;
                    }
                    List<List<Float>> groups = new ArrayList<>();

                    // A sorted value joins the last group when it is less than 10 Hz above that
                    // group's first, smallest value; otherwise it starts a new group. Example:
                    // 110, 112, 118, 121, 125 gives [110,112,118] and [121,125], since 121−110=11.
                    for (int i = 0; i < sortedPitches.size(); i++) {
                        if (sortedPitches.size() == 0) break;
                        if (i == 0) {
                            List<Float> newGroup = new ArrayList<>();
                            newGroup.add(sortedPitches.get(i));
                            groups.add(newGroup);
                        } else {

                            float lastItem = groups.get(groups.size() - 1).get(0);
                            float currentItem = sortedPitches.get(i);
                            float diff = currentItem - lastItem;
                            if (diff < 10) {
                                groups.get(groups.size() - 1).add(sortedPitches.get(i));
                            } else {
                                List<Float> newGroup = new ArrayList<>();
                                newGroup.add(sortedPitches.get(i));
                                groups.add(newGroup);
                            }
                        }
                    }
                    // 找出元素数目大于3的最大一组
                    List<List<Float>> sortedGroups = new ArrayList<>();
                    int maxGroupIndex = -1;
                    // Only a strictly larger size replaces the current choice, so among
                    // equal-sized groups the first, lowest-pitched one wins: sizes 4, 6, 6 select
                    // index 1.
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).size() > 3) {
                            if (maxGroupIndex == -1 || groups.get(i).size() > groups.get(maxGroupIndex).size()) {
                                maxGroupIndex = i;
                            }
                        }
                    }
                    if (maxGroupIndex != -1 && groups.size() > maxGroupIndex) {
                        sortedGroups.add(groups.get(maxGroupIndex));
                    }
                    // 如果没有找到最大的组，则说明所有组内元素数目都不超过3个
                    // 此时结果为空列表，直接返回
                    if (sortedGroups.size() == 0) {
                        // No group had more than 3 members, so the burst is treated as too
                        // unstable, dropped, and the lock released.
                        pitchDifferences.clear();
                        pitchList.clear();
                        banUse = false;
                        return;
                    }

                    // 结果中不是只有一个组时，直接返回
                    if (sortedGroups.size() != 1) {
                        pitchDifferences.clear();
                        pitchList.clear();
                        banUse = false;
                        return;
                    }

                    // A stable group was found, so a pending stopShow from an earlier short run is
                    // cancelled and the dials keep their reading.
                    handlerStopShow.removeCallbacks(runnableStopShow);
                    // 求结果组内所有元素的平均值
                    List<Float> maxGroup = sortedGroups.get(0);
                    // Example: the group [110,112,118,119] sums to 459 and averages 114.75 Hz.
                    float sum = 0;
                    for (int i = 0; i < maxGroup.size(); i++) {
                        sum += maxGroup.get(i);
                    }
                    float average = sum / maxGroup.size();

                    banUse = false;
                    Log.e("a1sd3af122", "pitch =" + average);
                    PitchDifference pd;
                    // Held so the detector thread adds nothing while the merger iterates.
                    synchronized (pitchDifferences) {
                        pitchDifferences.clear();
                        pitchDifferences.add(PitchDifferenceFactory.fromPitch(average));
                        // The merger receives a one-item list holding only the averaged pitch.
                        pd = PitchDifferenceMerger.merge(pitchDifferences);
                    }
                    // Called from the main thread; AsyncTask still delivers it to
                    // onProgressUpdate.
                    publishProgress(pd);
                } else {
                    // Fewer than MIN_ITEMS_COUNT samples means the 120 ms gap passed first; the
                    // dials reset 900 ms later unless a group is accepted before then.
                    handlerStopShow.postDelayed(runnableStopShow, 900);
                }
                // Reached after a publish or after a short run; the buffers are emptied, so each
                // evaluation sees only samples gathered since the last one.
                banUse = false;
                pitchDifferences.clear();
                pitchList.clear();
            }
        };


        /**
         * Stops only a running dispatcher and clears IS_RECORDING, so the next task's first buffer
         * publishes again.
         */
        public final void stopDetector() {
            if (pitchDetector != null && !pitchDetector.isStopped()) {
                pitchDetector.stop();
                IS_RECORDING = false;
            }
        }

        /**
         * Null until doInBackground creates it; stopDetector checks for that.
         */
        public AudioDispatcher pitchDetector;

        @Override
        public void onProgressUpdate(PitchDifference... progress) {
            // Drops every update once onDetach has run.
            if (destory) return;

            if (progress.length > 0 && progress[0] != null) {
                Log.e("af313af", progress[0].deviation + "");
                long now = System.currentTimeMillis();
                // A reading is dropped as noise when it arrives within 1000 ms of the last
                // accepted one, the last deviation hz is under 20 in size and the new deviation is
                // over 100 in size: hz 5, then 150 after 0.4 s, is dropped. Dropped readings leave
                // currentTime unchanged.
                if (Math.abs(now - currentTime) < 1000 && Math.abs(hz) < 20 && Math.abs(progress[0].deviation) > 100) {
                    Log.e("af313afw", "禁止了杂音");
                    return;
                } else {
                    currentTime = now;
                }
                // A zero deviation is refused while the last accepted one was nonzero; once a
                // reset sets hz to 0, it can be shown.
                if (progress[0].deviation == 0 && Math.abs(hz) > 0) {
                    Log.e("af313afw", "禁止了接收0HZ声音");
                    return;
                }
                hz = progress[0].deviation;
                // Restarts the 1.5 s silence timer on each accepted reading.
                mHandlerRelease.removeCallbacks(runnableRelease);
                mHandlerRelease.postDelayed(runnableRelease, 1500);
                if (isAuto) {
                    startTime();
                }

                try {
                    requireContext();
                }catch (Exception e){
                    return;
                }
                // Both dials get the same object, so they always show the same reading.
                blDashBoard.setPitchDifference(progress[0]);
                rlDashBoard.setPitchDifference(progress[0]);
            }
        }


    }
    /**
     * Starts at 1000, so the |hz| < 20 noise test cannot drop anything before the first accepted
     * reading or reset.
     */
    public double hz = 1000;

    /**
     * Static and called on the detector thread; setPitchAdjuster must have run first.
     */
    public static float adjustPitch(float pitch) {
        return pitchAdjuster.adjust(pitch);
    }

    public static final int SAMPLE_RATE = 44100;

    public static final int BUFFER_SIZE = 4096;

    public static final int OVERLAP = 3072;

    /**
     * Built from the stored REFERENCE_PITCH in setPitchAdjuster; static, so every PitchTask uses
     * the same instance.
     */
    public static PitchAdjuster pitchAdjuster;

    /**
     * Returns the name of the current instrument.
     *
     * @return instrument name
     */
    public String getName() {
        // Returns "乐器" when the list has not been built yet.
        if (tuningBeans == null || tuningBeans.get(tuningPosition) == null) return "乐器";
        return tuningBeans.get(tuningPosition).name;
    }

    public boolean isIsAuto() {
        return isAuto;
    }

    /**
     * Name passed to SpStore in updateTuning and to getSharedPreferences in setPitchAdjuster.
     */
    public static final String PREFS_FILE = "prefs_file";

    /**
     * The current tuning position.
     */
    public static final String CURRENT_TUNING = "current_tuning";

    /**
     * Number of pitches collected before they are evaluated.
     */
    public static final int MIN_ITEMS_COUNT = 15;

    /**
     * Wrapped with Collections.synchronizedList because the detector thread adds while the main
     * thread evaluates and clears. pitchList holds the adjusted Hz values used for grouping, and
     * both lists are filled and cleared together.
     */
    public static List<PitchDifference> pitchDifferences = Collections.synchronizedList(new ArrayList<>());

    public static List<Float> pitchList = Collections.synchronizedList(new ArrayList<>());


    /**
     * Starts true; setIsRecord is the only code here that writes it.
     */
    public static boolean isRecord = true;

    /**
     * Set by the first handled buffer of a task and cleared by stopDetector.
     */
    public static boolean IS_RECORDING = false;

    public static final String POSITION = "POSITION";

    /**
     * Set in onDetach and cleared in finishCreateView; onProgressUpdate ignores updates while it
     * is true.
     */
    public boolean destory = false;

    public static final String TAG_HOME_FRAGMENT = "home_fragment";

    public static final String REFERENCE_PITCH = "reference_pitch";   ///参考音

    /**
     * Skipped while banUse is set, so an evaluation in progress keeps its data; pitchRunnable
     * clears both lists itself when it finishes.
     */
    private void Clean() {
        if (pitchDifferences != null && !banUse) {
            pitchDifferences.clear();
            pitchList.clear();
            Log.e("as13a", "1111");
        } else {
            Log.e("as13a", "22222222222");
        }
    }

    /**
     * Static so getCurrentTuning can read it without an instance; it starts in auto mode and is
     * written only by the switch listener.
     */
    public static boolean isAuto = true;

    /**
     * 根据乐器设置页面的背景和文字颜色
     */

    public void setMainBg(String name) {
        // Maps the name to a group from 0 to 5 and then to a colour scheme. A name outside the six
        // literals leaves currentItemName at -1, no case matches, and the top area, title and
        // bottom image keep their previous look.
        Log.e("zv13w1", "zz1");
        // Returns quietly when the fragment has no context, because colours and resources are
        // needed below.
        try {
            requireContext();
        }catch (Exception e){

            return;
        }

        blDashBoard.refresh();
        if (!isAuto) {
            tv_change_mode.setTextColor(Color.WHITE);
            if (name.equals("贝斯")) {
                tv_change_mode.setBackgroundResource(R.drawable.btn_green_15);
            } else if (name.equals("小提琴") || name.equals("中提琴")) {
                tv_change_mode.setBackgroundResource(R.drawable.btn_red_15);
            } else {
                tv_change_mode.setBackgroundResource(R.drawable.btn_yellow_15);
            }

        }else {
            tv_change_mode.setBackgroundResource(R.drawable.btn_white_15);
            // Reads the bean at tuningPosition instead of name; callers run updateTuning first, so
            // both refer to the same bean.
            setModeColor(tuningBeans.get(tuningPosition).name);
        }

        rlDashBoard.setName(name);
        int currentItemName = -1;
        switch (name) {
            case "吉他":
                currentItemName = 0;
                break;
            case "尤克里里":
                currentItemName = 1;
                break;
            case "大提琴":
                currentItemName = 2;
                break;
            case "贝斯":
                currentItemName = 3;
                break;
            case "小提琴":
                currentItemName = 4;
                break;
            case "中提琴":
                currentItemName = 5;
                break;
        }

        switch (currentItemName) {
            case 0:
            case 1:
            case 2:
                cl_top.setBackgroundColor(-665657);
                tvTitle.setTextColor(-11388628);
                // Groups 0 to 2 share one colour pair, and the nested choice picks the bottom
                // image by name.
                cl_bottom.setBackgroundResource(name.equals("吉他") ? R.mipmap.icon_home_guitar : name.equals("尤克里里") ? R.mipmap.icon_home_uku : R.mipmap.icon_home_cel);
                break;
            case 3:
                cl_top.setBackgroundColor(-4268594);
                tvTitle.setTextColor(-14064056);
                cl_bottom.setBackgroundResource(R.mipmap.icon_home_bass);
                break;
            case 4:
            case 5:
                cl_top.setBackgroundColor(-14407);
                tvTitle.setTextColor(-9951723);
                cl_bottom.setBackgroundResource(name.equals("小提琴") ? R.mipmap.icon_home_violin : R.mipmap.icon_home_vio);
                break;
        }
        Log.e("zv13w1", "zz2");
    }

    /**
     * Positions 1 and 2 turn the bottom dial white and pass the position on to rlDashBoard; 0
     * restores the instrument colour using setModeColor's split; any other value changes nothing.
     * A null cl_top means the views are not bound.
     */
    public void changeColor(int position) {
        if (cl_top == null){
            return;
        }
        switch (position) {
            case 1:
                blDashBoard.setColor(Color.WHITE);
                rlDashBoard.setColor(1);
                break;
            case 2:
                blDashBoard.setColor(Color.WHITE);
                rlDashBoard.setColor(2);
                break;
            case 0:
                String name = tuningBeans.get(tuningPosition).name;
                if (name.equals("贝斯")) {
                    blDashBoard.setColor(-9986941);
                } else if (name.equals("小提琴") || name.equals("中提琴")) {
                    blDashBoard.setColor(-6860222);
                } else {

                    blDashBoard.setColor(-6786725);
                }
                rlDashBoard.setColor(0);
                break;

        }
    }


    /**
     * A pick equal to the current index is ignored; otherwise it refreshes the dials, saves
     * "selectTunerItem" for initTuning, and recolours. select must be a valid index into
     * tuningBeans.
     */
    public void pushTuner(int select) {
        if (select != tuningPosition) {
            buriedPoint(select);
            updateTuning(tuningBeans.get(select));
            PreferenceUtil.put("selectTunerItem", select);
            setMainBg(tuningBeans.get(select).name);
        }
    }

    public void pushData(TuningBean tuningBean) {
        myTuningPosition = tuningBean.position;
    }

    /**
     * Uses 440 when no REFERENCE_PITCH is stored in PREFS_FILE; requireContext throws if the
     * fragment is not attached.
     */
    private void setPitchAdjuster() {
        int referencePitch = requireContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getInt(REFERENCE_PITCH, 440);
        pitchAdjuster = new PitchAdjuster(referencePitch);
    }

    public void hidePROText() {

    }

    /**
     * Acts only on a task that was cancelled, building a new one because an AsyncTask cannot be
     * executed twice; a null or running task is left alone.
     */
    public void startListener() {
        if (pitchListener != null && pitchListener.isCancelled()) {
            pitchListener = new PitchTask();
            pitchListener.execute();
        }
    }

    /**
     * cancel sets isCancelled; while isRecord is true, the pitch callback sees it, stops the
     * dispatcher, and lets doInBackground return.
     */
    public void cancelListener() {
        if (pitchListener != null) {
            pitchListener.cancel(true);
        }
    }

    public void setSave(boolean save) {

    }

    public boolean test = false;

    /**
     * Ends the mode-switch animation 2000 ms after the last toggle; onDestroy removes any pending
     * post.
     */
    public Handler TwoHandler = new Handler();
    public Runnable twoRunnable = new Runnable() {
        @Override
        public void run() {

            if (rlDashBoard != null) {

                rlDashBoard.endModeSwitch();

            }

        }
    };


    public boolean two = false;

    public boolean banUse = false;

    /**
     * 返回当前的调音，手动模式下返回单音调音
     *
     * @return 当前的调音
     */
    public static TuningSet getCurrentTuning() {
        // In manual mode before any slider pick, singleTuning is still null, so the registry is
        // used. The registry key is tuningPosition + 1, so list index 0 maps to key 1.
        if (!isAuto) {
            if (singleTuning != null) {
                return singleTuning;
            }
        }
        return TuningSetRegistry.getTuningSet(tuningPosition + 1);
    }


    /**
     * iv_no_use opens TunerSelectActivity with request code 111, which onActivityResult matches;
     * tv_change_mode flips the switch, and its listener then does the mode change as a user
     * toggle.
     */
    @OnClick({R.id.iv_no_use,R.id.tv_change_mode,
           R.id.iv_back})
    public void onClick(View view) {
        if (isFastClick())return;
        if (!isAdded()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_no_use:
                // The result code is not checked later; any returned Intent is applied.
                startActivityForResult(new Intent(requireActivity(), TunerSelectActivity.class), 111);
                break;
            case R.id.tv_change_mode:
                if (isAuto){
                    dashSwitch.setChecked(false);
                }else {
                    dashSwitch.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing "select" extra falls back to the saved pick, which pushTuner then ignores as
        // unchanged.
        if (requestCode==111&&data!=null){
            PreferenceUtil.put("initTunerT",true);
            int select = data.getIntExtra("select", PreferenceUtil.getInt("selectTunerItem", 0));
            boolean backAd = data.getBooleanExtra("watchAd", false);
            // pushTuner is deferred by 100 ms and skipped if the fragment has lost its context by
            // then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        requireContext();
                    }catch (Exception e){
                        Log.e("runhaichang","erroe3");
                        return;
                    }
                    pushTuner(select);
                }
            },100);

            // Runs right away, without waiting for the deferred pushTuner.
            if (backAd){
                SingletonHelper.getInstance().setEnabled(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the pending twoRunnable, so the animation end does not run after
        // destruction.
        SoundPlayer.getInstance().releaseAll();
        if (TwoHandler != null) {
            TwoHandler.removeCallbacks(twoRunnable);
        }

    }

    @Override
    public void onDetach() {

        super.onDetach();
        // destory is set before cancelling, so progress updates already queued are dropped.
        destory = true;
        cancelListener();

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_tuner;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Detection stops while the fragment is paused; onResume starts a fresh task.
        cancelListener();
    }

    /**
     * Makes the "freeUseTimes" check in onResume run only on this instance's first resume.
     */
    public boolean isTwo = false;

    @Override
    public void onResume() {
        super.onResume();

        // Restarts only a task that was cancelled, for example by onPause; a null pitchListener is
        // left for startRecording to create.
        if (pitchListener != null && pitchListener.isCancelled()) {
            pitchListener = new PitchTask();
            pitchListener.execute();
        }
        if (!isTwo) {
            isTwo = true;
            // On the first resume only, a stored "freeUseTimes" of 0, or no stored value, cancels
            // the current task.
            int isHaveLearner = PreferenceUtil.getInt("freeUseTimes", 0);
            if (isHaveLearner == 0) {
                cancelListener();
            }
        }
        Log.e("zz1w1", "3");
        two = true;

    }

    private void buriedPoint(int select) {
    }

}
