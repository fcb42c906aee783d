/*
 * ButterKnife binding for TunerSelectActivity. The constructor looks up the pager, the background
 * layout and the confirm button by ID, stores them in the activity's fields, and routes clicks on
 * the confirm and close views to onViewClicked. unbind reverses this once, clearing those fields
 * and both listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TunerSelectActivity_ViewBinding implements Unbinder {
    public TunerSelectActivity target;

    public View viewSure;
    public View viewClose;

    @UiThread
    public TunerSelectActivity_ViewBinding(final TunerSelectActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'mViewPager'", ViewPager.class);
        target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        viewSure = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap cannot call setResult and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TunerSelectActivity target = this.target;
        // Guards against a repeated unbind: target is set to null first, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mViewPager = null;
        target.cl_bg = null;
        target.tv_sure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
