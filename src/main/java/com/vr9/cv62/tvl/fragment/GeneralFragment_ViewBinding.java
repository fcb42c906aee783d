/*
 * Attaches GeneralFragment's iv_screen view from the inflated root view, and unbind detaches it;
 * each binding can be unbound only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds only the status spacer; the six link images get their listeners from addClick.
 */
public class GeneralFragment_ViewBinding implements Unbinder {
    public GeneralFragment target;

    @UiThread
    public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException when the layout lacks
        // iv_screen or that view is not an ImageView.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means a second unbind fails at the check above.
        this.target = null;

        target.iv_screen = null;
    }
}
