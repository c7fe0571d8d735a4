/*
 * Draws the drawable as a circle whose diameter is the smaller of the padded width and height,
 * centred in the view. The drawable is first turned into a bitmap, and a BitmapShader then maps
 * that bitmap through a matrix so it covers the circle's square, centre-cropped. Anti-aliased
 * drawCircle limits it to the circle. When no bitmap can be made, ImageView's normal drawing is
 * used instead.
 */
package com.app.myfutball.myfutball.customfontviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

// ImageView that shows its image centre-cropped into a circle
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; setScale replaces whatever the matrix held before.
     */
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view with no room left inside its padding draws nothing at all.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable, (int) availableWidth, (int) availableHeight);
        // A null bitmap means allocation failed, so the image is drawn the ordinary way rather
        // than skipped.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        float diameter = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - diameter) / 2f;
        float top = getPaddingTop() + (availableHeight - diameter) / 2f;

        // centre crop the bitmap into the circle's square
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // Example: a 100 by 100 square with a 200 by 100 bitmap gives scale = max(0.5, 1) = 1, so
        // dx = left + (100 - 200) / 2 = left - 50 and 50 px are cut from each side.
        float dx = left + (diameter - bitmap.getWidth() * scale) / 2f;
        float dy = top + (diameter - bitmap.getHeight() * scale) / 2f;
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);

        // CLAMP repeats the edge pixels, although after the centre crop the scaled bitmap already
        // covers the whole square.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);

        float radius = diameter / 2f;
        canvas.drawCircle(left + radius, top + radius, radius, bitmapPaint);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used at its own size; the shader matrix does the
            // scaling.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain ColorDrawable, are drawn into a bitmap
        // the size of the padded view.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
