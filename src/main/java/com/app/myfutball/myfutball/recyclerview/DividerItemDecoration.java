/*
 * RecyclerView decoration that first reserves room under each item through getItemOffsets and then
 * paints the divider into that room in onDrawOver, so both methods must compute the same height.
 */
package com.app.myfutball.myfutball.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Draws the given drawable as a horizontal divider below every row of a vertical list
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Drawables without an intrinsic size, such as a plain color, return -1 here, so the gap
        // falls back to 1 pixel; onDrawOver repeats the same rule.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the rounded translationY keeps the divider attached to
            // its row while the row is animated or moved. Drawing in onDrawOver places the divider
            // above the item views.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + height;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
