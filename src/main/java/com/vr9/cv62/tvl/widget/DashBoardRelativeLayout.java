package com.vr9.cv62.tvl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.fragment.TunerFragment;
import com.vr9.cv62.tvl.tuner.PitchDifference;

/**
 * The gauge of the tuner page: instrument name, the note (letter, sign, octave), a needle turned
 * by the deviation and the deviation in cents. All child views are built here.
 */
public class DashBoardRelativeLayout extends RelativeLayout {

    /**
     * Within this many cents either way the note counts as in tune.
     */
    public static final double IN_TUNE_CENTS = 5;

    /**
     * The needle's turn at the ends of the scale (±50 cents).
     */
    public static final float MAX_ANGLE = 45f;

    public static final int IN_TUNE_COLOR = 0xFF2EB872;

    public TextView tvName;
    public TextView tvMode;
    public TextView tvNote;
    public TextView tvSign;
    public TextView tvOctave;
    public TextView tvCents;
    public View needle;

    public String name = "";
    /**
     * 0 instrument colour, 1 and 2 white.
     */
    public int colorMode = 0;
    public boolean inTune = false;

    /**
     * The note chosen with setNote (manual mode); reset shows it again, null clears it.
     */
    public String noteLabel;
    public int noteOctave;
    public String noteSign;

    public DashBoardRelativeLayout(Context context) {
        this(context, null);
    }

    public DashBoardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        tvName = newText(context, 18);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.addRule(CENTER_HORIZONTAL);
        lp.topMargin = dp(12);
        addView(tvName, lp);

        tvMode = newText(context, 14);
        tvMode.setVisibility(INVISIBLE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, tvName.getId());
        lp.addRule(CENTER_HORIZONTAL);
        lp.topMargin = dp(4);
        addView(tvMode, lp);

        needle = new View(context);
        needle.setId(View.generateViewId());
        int needleWidth = dp(3);
        int needleHeight = dp(90);
        // Turns about its foot, so the tip swings left (flat) or right (sharp).
        needle.setPivotX(needleWidth / 2f);
        needle.setPivotY(needleHeight);
        lp = new LayoutParams(needleWidth, needleHeight);
        lp.addRule(BELOW, tvMode.getId());
        lp.addRule(CENTER_HORIZONTAL);
        lp.topMargin = dp(12);
        addView(needle, lp);

        tvNote = newText(context, 56);
        tvNote.setTypeface(Typeface.DEFAULT_BOLD);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, needle.getId());
        lp.addRule(CENTER_HORIZONTAL);
        addView(tvNote, lp);

        tvSign = newText(context, 22);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, tvNote.getId());
        lp.addRule(ALIGN_TOP, tvNote.getId());
        addView(tvSign, lp);

        tvOctave = newText(context, 22);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, tvNote.getId());
        lp.addRule(ALIGN_BOTTOM, tvNote.getId());
        addView(tvOctave, lp);

        tvCents = newText(context, 20);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, tvNote.getId());
        lp.addRule(CENTER_HORIZONTAL);
        addView(tvCents, lp);

        clear();
    }

    private TextView newText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows the closest note and its deviation; null clears the gauge and the chosen note.
     */
    public void setPitchDifference(PitchDifference pd) {
        if (pd == null) {
            noteLabel = null;
            noteSign = null;
            clear();
            return;
        }
        showNote(pd.closest.getName().getLabel(), pd.closest.getOctave(), pd.closest.getLabel());
        long cents = Math.round(pd.deviation);
        tvCents.setText(cents > 0 ? "+" + cents : String.valueOf(cents));
        inTune = Math.abs(pd.deviation) <= IN_TUNE_CENTS;
        float clamped = (float) Math.max(-50, Math.min(50, pd.deviation));
        needle.setRotation(clamped / 50f * MAX_ANGLE);
        applyColor();
    }

    /**
     * Shows a chosen note (manual mode) with the needle at the centre.
     */
    public void setNote(String label, int octave, String sign) {
        noteLabel = label;
        noteOctave = octave;
        noteSign = sign;
        clear();
    }

    public void setName(String instrument) {
        name = instrument == null ? "" : instrument;
        tvName.setText(name);
        applyColor();
    }

    public void setColor(int mode) {
        colorMode = mode;
        applyColor();
    }

    /**
     * Shows the mode being switched to until endModeSwitch.
     */
    public void startModeSwitch() {
        tvMode.setText(TunerFragment.isAuto ? "切换中：自动模式" : "切换中：手动模式");
        tvMode.setVisibility(VISIBLE);
    }

    public void endModeSwitch() {
        tvMode.setVisibility(INVISIBLE);
    }

    /**
     * Back to rest: no deviation shown; the chosen note stays.
     */
    public void reset() {
        clear();
    }

    private void clear() {
        if (noteLabel != null) {
            showNote(noteLabel, noteOctave, noteSign);
        } else {
            tvNote.setText("--");
            tvSign.setText("");
            tvOctave.setText("");
        }
        tvCents.setText("");
        inTune = false;
        needle.setRotation(0);
        applyColor();
    }

    private void showNote(String label, int octave, String sign) {
        tvNote.setText(label);
        tvSign.setText(sign == null ? "" : sign);
        tvOctave.setText(String.valueOf(octave));
    }

    /**
     * The instrument colour, by the same names TunerFragment colours its mode button with.
     */
    public int getMainColor() {
        if (colorMode == 1 || colorMode == 2) {
            return Color.WHITE;
        }
        if (name.equals("贝斯")) {
            return -9986941;
        } else if (name.equals("小提琴") || name.equals("中提琴")) {
            return -6860222;
        }
        return -6786725;
    }

    private void applyColor() {
        int color = getMainColor();
        tvName.setTextColor(color);
        tvMode.setTextColor(color);
        tvNote.setTextColor(color);
        tvSign.setTextColor(color);
        tvOctave.setTextColor(color);
        tvCents.setTextColor(inTune ? IN_TUNE_COLOR : color);
        needle.setBackgroundColor(inTune ? IN_TUNE_COLOR : color);
    }
}
