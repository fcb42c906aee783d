/*
 * Shows a guide screen whose back button finishes the activity. At start-up it resizes the screen
 * image view through a callback, taking the height from the inset data passed to that callback or
 * from a fixed density-scaled fallback.
 */
package com.raldator.ringtones.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import i.q.a.a;
import i.q.a.b;

public class RingtonesGuideActivity extends BFYBaseActivity {

    /**
     * Launches the guide from any Context without extras; the activity needs nothing else to
     * start.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RingtonesGuideActivity.class);
        context.startActivity(intent);
    }

    public ImageView backButton;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_ringtones_guide;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        ImageView ivScreen = findViewById(R.id.iv_screen);
        // Runs before the back listener is attached; the height change itself happens later,
        // whenever the callback registered in initScreenLayout fires.
        initScreenLayout(this, ivScreen);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void initScreenLayout(Activity activity, View view) {
        // Both calls go through the same b.b() result; the view height is only changed when the
        // lambda passed in the second call is invoked.
        b.b().a(activity);
        b.b().a(activity, notchInfo -> applyInsetHeight(view, notchInfo));
    }

    // Sizes the view to the notch height, or to 10dp when there is no notch
    public static void applyInsetHeight(View view, a.b info) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The first rectangle is used only when the flag is set and the list is non-empty, so an
        // empty list falls through to the fixed height.
        if (info.a && info.b.size() > 0) {
            Rect rect = info.b.get(0);
            params.height = rect.bottom;
        } else {
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Converts 10dp to pixels with system density and rounds to nearest, e.g. density 2.75
            // gives 10*2.75+0.5 = 28.0, so 28px.
            params.height = (int) (10 * density + 0.5f);
        }
        // Re-setting the params is what requests a new layout; changing the height field alone
        // would not resize the view.
        view.setLayoutParams(params);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

}
