/*
 * Assigns rv_select_tuner by id. It throws at bind time if that view is absent or is not a
 * RecyclerView. After unbind, the fragment's list field is null until the next bind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds SelectTunerFragment's list; unbind clears it.
 */
public class SelectTunerFragment_ViewBinding implements Unbinder {
    public SelectTunerFragment target;

    @UiThread
    public SelectTunerFragment_ViewBinding(SelectTunerFragment target, View source) {
        this.target = target;
        target.rv_select_tuner = Utils.findRequiredViewAsType(source, R.id.rv_select_tuner, "field 'rv_select_tuner'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTunerFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_select_tuner = null;
    }
}
