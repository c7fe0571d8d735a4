package com.app.myfutball.myfutball.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

// The page being left shrinks into the background and trails behind, the incoming page slides in at full size
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float height = page.getHeight();

        // Centered pivots keep the shrinking page centered instead of collapsing toward a corner.
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);

        if (position <= -1f || position >= 1f) {
            // off screen
            page.setAlpha(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setTranslationX(0f);
            return;
        }
        page.setAlpha(1f);

        if (position < 0f) {
            // leaving page: shrinks down to MIN_SCALE and moves at three quarters of the swipe speed
            float scale = Math.max(1f + position, MIN_SCALE);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(-width * position * 0.25f);
        } else {
            // incoming page: full size, sliding in from the right
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setTranslationX(0f);
        }
    }
}
