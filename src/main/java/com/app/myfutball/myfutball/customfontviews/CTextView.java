package com.app.myfutball.myfutball.customfontviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// TextView of the app's custom-font views; the typeface is set by whoever creates it
public class CTextView extends TextView {

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
