/*
 * Shrinks ViewPager pages as they move off centre: position is clamped to [-1, 1], and the scale
 * falls linearly from 1.0 at the centre to 0.85 one page away.
 */
package app.ringtones.player;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;

    /**
     * The flag is ignored.
     */
    public ScalePageTransformer(boolean isPreview) { }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float scaleFactor;
        if (position < 0) {
            // Example: position -0.5 gives 0.15 * 0.5 + 0.85 = 0.925.
            scaleFactor = (MAX_SCALE - MIN_SCALE) * (position + 1) + MIN_SCALE;
        } else {
            scaleFactor = (MAX_SCALE - MIN_SCALE) * (1 - position) + MIN_SCALE;
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Pivot on the edge facing the centered page
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2);
    }
}
