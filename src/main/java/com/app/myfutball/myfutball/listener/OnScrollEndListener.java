/*
 * Single-method callback, like OnLoadMoreListener, with no arguments or result.
 */
package com.app.myfutball.myfutball.listener;

public interface OnScrollEndListener {
    void onScrollEnd();

}
