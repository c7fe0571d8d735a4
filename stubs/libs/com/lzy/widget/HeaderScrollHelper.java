// Stand-in for jeasonlzy HeaderViewPager's com.lzy.widget.HeaderScrollHelper (not served by any registry):
// only the ScrollableContainer interface the app's fragments implement.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
