// Stand-in for ihsanbal Wiv's com.ihsanbal.wiv.MediaView (not served by any registry):
// shows up to four image URLs two to a row with Universal-Image-Loader and reports which one is tapped.
package com.ihsanbal.wiv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MediaView extends LinearLayout {

    private static final int MAX_MEDIAS = 4;
    private OnMediaClickListener onMediaClickListener;

    public interface OnMediaClickListener {
        void onMediaClick(View view, int index);
    }

    public MediaView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
        this.onMediaClickListener = onMediaClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // no fixed height from the layout: keep the grid at 16:9
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMedias(List<String> medias) {
        removeAllViews();
        int count = Math.min(medias.size(), MAX_MEDIAS);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMediaClickListener != null) {
                        onMediaClickListener.onMediaClick(v, index);
                    }
                }
            });
            row.addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            ImageLoader.getInstance().displayImage(medias.get(i), image);
        }
    }
}
