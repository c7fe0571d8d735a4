// Stand-in for jd-alexander LikeButton's com.like.LikeButton (not served by any registry):
// a star (filled when liked, hollow when not) that toggles on tap and tells its OnLikeListener;
// setLiked changes only the state and the star, without telling the listener.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView {

    private static final int LIKED_COLOR = Color.rgb(255, 193, 7);
    private static final int UNLIKED_COLOR = Color.GRAY;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiked(!liked);
                if (onLikeListener == null) {
                    return;
                }
                if (liked) {
                    onLikeListener.liked(LikeButton.this);
                } else {
                    onLikeListener.unLiked(LikeButton.this);
                }
            }
        });
        showLiked(false);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLiked(Boolean liked) {
        showLiked(liked);
    }

    private void showLiked(boolean liked) {
        this.liked = liked;
        setText(liked ? "\u2605" : "\u2606");
        setTextColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
    }
}
