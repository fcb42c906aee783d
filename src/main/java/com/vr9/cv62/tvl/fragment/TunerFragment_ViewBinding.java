/*
 * Assigns TunerFragment's eight view fields. It wires three views (tv_change_mode, iv_no_use and
 * iv_back) so that clicks call target.onClick, each through its own DebouncingOnClickListener. The
 * fragment's onClick gets the clicked view and must tell the three apart by id. unbind nulls the
 * eight fields, then removes the three listeners and forgets the views. A missing id or a wrong
 * view type throws during construction, so a layout change that renames or retypes any of these
 * ids breaks binding.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.widget.DashBoardBottomLayout;
import com.vr9.cv62.tvl.widget.DashBoardRelativeLayout;

/**
 * Binds TunerFragment's view fields and its three click targets; unbind clears them.
 */
public class TunerFragment_ViewBinding implements Unbinder {
    public TunerFragment target;

    /**
     * The three clicked views are kept only so unbind can clear their listeners.
     */
    public View viewChangeMode;
    public View viewNoUse;
    public View viewBack;

    @UiThread
    public TunerFragment_ViewBinding(final TunerFragment target, View source) {
        this.target = target;

        View view;
        target.dashSwitch = Utils.findRequiredViewAsType(source, R.id.switch_dash, "field 'dashSwitch'", Switch.class);
        target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
        // tv_change_mode is both a field and a click target, so it is found once and then cast.
        // The description names both uses in the error.
        view = Utils.findRequiredView(source, R.id.tv_change_mode, "field 'tv_change_mode' and method 'onClick'");
        // castView throws if the view is not a TextView.
        target.tv_change_mode = Utils.castView(view, R.id.tv_change_mode, "field 'tv_change_mode'", TextView.class);
        viewChangeMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.blDashBoard = Utils.findRequiredViewAsType(source, R.id.bl_dash_board, "field 'blDashBoard'", DashBoardBottomLayout.class);
        target.rlDashBoard = Utils.findRequiredViewAsType(source, R.id.rl_dash_board, "field 'rlDashBoard'", DashBoardRelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", FrameLayout.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
        // iv_no_use has no field in the fragment; only its clicks are bound.
        view = Utils.findRequiredView(source, R.id.iv_no_use, "method 'onClick'");
        viewNoUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TunerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dashSwitch = null;
        target.iv_notch = null;
        target.tv_change_mode = null;
        target.blDashBoard = null;
        target.rlDashBoard = null;
        target.tvTitle = null;
        target.cl_bottom = null;
        target.cl_top = null;

        // Each listener captures target, so all three are detached before the references are
        // dropped.
        viewChangeMode.setOnClickListener(null);
        viewChangeMode = null;
        viewNoUse.setOnClickListener(null);
        viewNoUse = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
