/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.app.myfutball.myfutball.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
