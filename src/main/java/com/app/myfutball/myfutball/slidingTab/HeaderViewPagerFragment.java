/*
 * Abstract fragment base that pager pages extend so they can act as a scrollable container for the
 * header pager.
 */
package com.app.myfutball.myfutball.slidingTab;

import android.support.v4.app.Fragment;

import com.lzy.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends Fragment
        implements HeaderScrollHelper.ScrollableContainer {

}
