/*
 * Binds HomeFragment's views by id and routes its nine clickable views to HomeFragment.onClick,
 * then undoes all of it in unbind. The constructor looks up each view in the source hierarchy,
 * stores it in the fragment's fields and keeps its own reference to every clickable view so the
 * listeners can be removed later. unbind clears the fragment's fields and those references. It may
 * run only once, because the first call nulls target.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public HomeFragment target;

    /**
     * These nine references exist only so unbind can detach the click listeners.
     */
    public View viewGuitar;
    public View viewUkulele;
    public View viewBase;
    public View viewViolin;
    public View viewPicture;
    public View viewBullet;
    public View viewEduLanguage;
    public View viewRead;
    public View viewHomeSet;

    @androidx.annotation.UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        // findRequiredView and its typed form throw when the id is missing from source, and the
        // quoted text names the field in that error; castView likewise throws when the view is not
        // of the expected class.
        target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        // Views that have both a field and a click handler are looked up once, cast for the field
        // and kept uncast for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_guitar, "field 'tv_guitar' and method 'onClick'");
        target.tv_guitar = Utils.castView(view, R.id.tv_guitar, "field 'tv_guitar'", TextView.class);
        viewGuitar = view;
        // DebouncingOnClickListener passes a click to doClick only when no other debounced click
        // is pending, so every tap reaches the fragment's single onClick through this filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_ukulele, "field 'tv_ukulele' and method 'onClick'");
        target.tv_ukulele = Utils.castView(view2, R.id.tv_ukulele, "field 'tv_ukulele'", TextView.class);
        viewUkulele = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_base, "field 'tv_base' and method 'onClick'");
        target.tv_base = Utils.castView(view3, R.id.tv_base, "field 'tv_base'", TextView.class);
        viewBase = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_violin, "field 'tv_violin' and method 'onClick'");
        target.tv_violin = Utils.castView(view4, R.id.tv_violin, "field 'tv_violin'", TextView.class);
        viewViolin = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'onClick'");
        target.iv_picture = Utils.castView(view5, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        viewPicture = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The banner is found by R.id.banner but stored in banner_home.
        target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
        target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
        target.v_point_1 = Utils.findRequiredView(source, R.id.v_point_1, "field 'v_point_1'");
        target.v_point_2 = Utils.findRequiredView(source, R.id.v_point_2, "field 'v_point_2'");
        target.v_point_3 = Utils.findRequiredView(source, R.id.v_point_3, "field 'v_point_3'");
        // tv_bullet, tv_edu_language, tv_read and iv_home_set get click handlers only; the
        // fragment has no fields for them.
        View view6 = Utils.findRequiredView(source, R.id.tv_bullet, "method 'onClick'");
        viewBullet = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_edu_language, "method 'onClick'");
        viewEduLanguage = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
        viewRead = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_home_set, "method 'onClick'");
        viewHomeSet = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @androidx.annotation.CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the bindings count as cleared even if a later
        // step fails.
        this.target = null;
        // Nulling the view fields lets fragment callbacks such as onPageSelected detect the
        // unbound state.
        target.iv_notch = null;
        target.viewTag = null;
        target.iv_new_update = null;
        target.tv_guitar = null;
        target.tv_ukulele = null;
        target.tv_base = null;
        target.tv_violin = null;
        target.iv_picture = null;
        target.banner_home = null;
        target.ll_point = null;
        target.v_point_1 = null;
        target.v_point_2 = null;
        target.v_point_3 = null;

        // Removing the listeners stops clicks on any retained view from reaching a fragment whose
        // view fields are now null.
        viewGuitar.setOnClickListener(null);
        viewGuitar = null;
        viewUkulele.setOnClickListener(null);
        viewUkulele = null;
        viewBase.setOnClickListener(null);
        viewBase = null;
        viewViolin.setOnClickListener(null);
        viewViolin = null;
        viewPicture.setOnClickListener(null);
        viewPicture = null;
        viewBullet.setOnClickListener(null);
        viewBullet = null;
        viewEduLanguage.setOnClickListener(null);
        viewEduLanguage = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewHomeSet.setOnClickListener(null);
        viewHomeSet = null;
    }
}
