/*
 * Binds GuidePageActivity's three tab radio buttons and routes clicks on the three tab containers
 * to onViewClicked. It keeps the container views so unbind can detach their listeners. It must be
 * constructed after the layout is inflated, because every lookup is required and fails if an id is
 * missing. unbind clears everything once and throws if called again.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuidePageActivity_ViewBinding implements Unbinder {
    public GuidePageActivity target;

    public View viewMainGeneral;
    public View viewMainHome;
    public View viewMainSetting;

    @UiThread
    public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
        this.target = target;

        View view;
        target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
        target.rbt_main_general = Utils.findRequiredViewAsType(source, R.id.rbt_main_general, "field 'rbt_main_general'", RadioButton.class);
        target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_main_general, "method 'onViewClicked'");
        viewMainGeneral = view;
        // DebouncingOnClickListener filters rapid repeat clicks across bound views before calling
        // doClick, so a fast double tap on a tab reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
        viewMainHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
        viewMainSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePageActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbt_main_home = null;
        target.rbt_main_general = null;
        target.rbt_main_setting = null;

        // Listeners are cleared before the references are dropped, so the views stop holding the
        // anonymous listeners that capture target.
        viewMainGeneral.setOnClickListener(null);
        viewMainGeneral = null;
        viewMainHome.setOnClickListener(null);
        viewMainHome = null;
        viewMainSetting.setOnClickListener(null);
        viewMainSetting = null;
    }
}
