/*
 * Paints a filled rounded rectangle, with a small triangular pointer at its top centre, behind the
 * text, then lets TextView draw the text over it. The fill colour comes from a plain colour
 * background, which is then removed so it is not also drawn as a rectangle. Any other background
 * stays, and the fill is transparent. init runs from every constructor and also adds the pointer's
 * height to the top padding.
 */
package com.app.myfutball.myfutball.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

// TextView drawn as a speech bubble: a rounded pill with a small pointer at the top centre ("new feeds")
public class BubbleTextView extends TextView {

    private static final int DEFAULT_BUBBLE_COLOR = 0xFF3F51B5;

    private Paint bubblePaint;
    private Path bubblePath;
    private RectF bubbleRect;
    private float arrowSize;
    private float cornerRadius;

    public BubbleTextView(Context context) {
        super(context);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: at density 2 the pointer is 12 px tall
        // and the corner radius is 32 px.
        arrowSize = 6 * density;
        cornerRadius = 16 * density;

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);
        // the bubble takes the colour of a plain colour background, which it then replaces
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            bubblePaint.setColor(((ColorDrawable) background).getColor());
            setBackground(null);
        } else if (background == null) {
            bubblePaint.setColor(DEFAULT_BUBBLE_COLOR);
        } else {
            // A non-colour background, such as an image, stays in place and the bubble is painted
            // invisibly over it.
            bubblePaint.setColor(Color.TRANSPARENT);
        }
        bubblePath = new Path();
        bubbleRect = new RectF();

        // room for the pointer above the text
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowSize, getPaddingRight(), getPaddingBottom());
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The radius is capped at half the bubble's height so that short bubbles become pills:
        // with a 12 px pointer and a 40 px height it is min(32, 14) = 14.
        float radius = Math.min(cornerRadius, (height - arrowSize) / 2f);

        bubbleRect.set(0, arrowSize, width, height);
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);

        bubblePath.reset();
        // The pointer's base lies on the bubble's top edge and is 2 × arrowSize wide, with its tip
        // at the top of the view.
        bubblePath.moveTo(width / 2f - arrowSize, arrowSize);
        bubblePath.lineTo(width / 2f, 0);
        bubblePath.lineTo(width / 2f + arrowSize, arrowSize);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);

        super.onDraw(canvas);
    }
}
