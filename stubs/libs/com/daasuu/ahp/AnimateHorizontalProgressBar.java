// Stand-in for daasuu's com.daasuu.ahp.AnimateHorizontalProgressBar (AnimateHorizontalProgressBar, not served by any
// registry): a horizontal progress bar; the callers use only ProgressBar's setMax, setProgress and setVisibility.
package com.daasuu.ahp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
