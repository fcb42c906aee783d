/*
 * A horizontal row of circular text buttons, one per Tuning of the current TuningSet. setTuning
 * rebuilds the buttons and tunings arrays in matching order. refresh pairs them by index and
 * compares against selectedTuning and detectedTuning by identity. Every setter ends in refresh,
 * which rebuilds each button's background. A tap calls onStringClick, which selects the string,
 * reports it through sliderCall and then plays it. play reuses a sound id cached in the
 * SoundPlayer singleton, or loads the asset the first time.
 */
package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.tuner.PitchDifference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.tuner.Tuning;
import app.tuner.TuningSet;
import app.util.SoundPlayer;

/**
 * The strings row: one button per string of the current tuning. The selected string (manual
 * mode) is filled, the detected one is ringed. A tap selects the string, reports it and plays its
 * standard tone.
 */
public class DashBoardBottomLayout extends LinearLayout {

    /**
     * This class always calls it with position 0 and isPcm false.
     */
    public interface SliderCall {
        void call(int position, Tuning tuning, boolean isPcm);
    }

    public SliderCall sliderCall;
    public TuningSet tuningSet;
    /**
     * refresh indexes tunings by button position, so the two must always have the same length;
     * setTuning keeps them in step.
     */
    public Tuning[] tunings = new Tuning[0];
    public List<TextView> buttons = new ArrayList<>();
    public Tuning selectedTuning;
    public Tuning detectedTuning;
    /**
     * Text and marker colour.
     */
    public int color = -6786725;

    public DashBoardBottomLayout(Context context) {
        this(context, null);
    }

    public DashBoardBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSliderCall(SliderCall sliderCall) {
        this.sliderCall = sliderCall;
    }

    /**
     * Lays out one button per string, low to high, e.g. "E2", "C#3".
     */
    public void setTuning(TuningSet tuningSet) {
        this.tuningSet = tuningSet;
        // A null set leaves the row empty.
        tunings = tuningSet == null ? new Tuning[0] : tuningSet.getTunings();
        // The old Tuning objects are not on the new buttons, so any previous marks are dropped.
        selectedTuning = null;
        detectedTuning = null;
        removeAllViews();
        buttons.clear();
        // dp scales by screen density. At density 2.0, for example, a button is 88 px and each
        // side margin is 8 px.
        int size = dp(44);
        for (int i = 0; i < tunings.length; i++) {
            final Tuning tuning = tunings[i];
            TextView button = new TextView(getContext());
            button.setId(View.generateViewId());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setText(getText(tuning));
            // Each lambda captures its own final tuning, so a tap reports that button's string.
            button.setOnClickListener(v -> onStringClick(tuning));
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            addView(button, lp);
            buttons.add(button);
        }
        // Paints the new buttons in the unselected, undetected state.
        refresh();
    }

    public static String getText(Tuning tuning) {
        return tuning.getName().getLabel() + tuning.getLabel() + tuning.getOctave();
    }

    public void setSelectedTuning(Tuning tuning) {
        selectedTuning = tuning;
        refresh();
    }

    /**
     * Marks the detected string (pd.closest); null clears the mark.
     */
    public void setPitchDifference(PitchDifference pd) {
        // refresh compares by identity, so a button is marked only when pd.closest is the same
        // object held in tunings.
        detectedTuning = pd == null ? null : pd.closest;
        refresh();
    }

    /**
     * Clears the detected mark; the selected string stays.
     */
    public void reset() {
        detectedTuning = null;
        refresh();
    }

    public void setColor(int color) {
        this.color = color;
        refresh();
    }

    /**
     * Redraws every button for the current selection, detection and colour.
     */
    public void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = buttons.get(i);
            Tuning tuning = tunings[i];
            // A Tuning that is equal in value but is a different instance marks nothing.
            boolean selected = tuning == selectedTuning;
            boolean detected = tuning == detectedTuning;
            button.setSelected(selected);
            button.setActivated(detected);
            // Each button gets its own drawable, since fill and stroke differ per button.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            if (selected) {
                bg.setColor(color);
                // A white fill would hide white text, so black text is used when the colour is
                // white.
                button.setTextColor(color == Color.WHITE ? Color.BLACK : Color.WHITE);
            } else {
                bg.setColor(Color.TRANSPARENT);
                button.setTextColor(color);
            }
            // The detected string gets a 3 dp ring instead of 1 dp, in the same colour whether or
            // not it is selected.
            bg.setStroke(dp(detected ? 3 : 1), color);
            button.setBackground(bg);
        }
    }

    private void onStringClick(Tuning tuning) {
        setSelectedTuning(tuning);
        if (sliderCall != null) {
            // The callback runs before playback starts.
            sliderCall.call(0, tuning, false);
        }
        play(tuning);
    }

    /**
     * Plays the string's tone: loaded from assets the first time (SoundPlayer's load listener
     * plays it and pauses detection), played directly once loaded.
     */
    public void play(Tuning tuning) {
        String path = tuning.getAudioFile();
        SoundPlayer player = SoundPlayer.getInstance();
        // Set before either branch, so it names this tone both when it plays at once and when it
        // is loaded first.
        player.currentKey = path;
        // soundIds maps an asset path to a loaded id; null means the path has not loaded yet.
        Integer id = player.soundIds.get(path);
        if (id != null) {
            player.playSound(id);
            return;
        }
        // try-with-resources closes the descriptor after load is called. A missing asset throws
        // IOException, which is printed, and no tone plays.
        try (AssetFileDescriptor afd = getContext().getAssets().openFd(path)) {
            player.soundPool.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int dp(int value) {
        // The cast truncates: 4 dp at density 2.625 is 10.5, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
