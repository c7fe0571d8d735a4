/*
 * Keeps a loading flag and the item count it last saw. While loading, it waits for the count to
 * grow and then clears the flag. While not loading, it calls onLoadMore as soon as the last
 * visible item is within two of the end.
 */
package com.app.myfutball.myfutball.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore() once when the list is scrolled close to its end, and again after more items arrived.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;

    private LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading && totalItemCount > previousTotal) {
            // If the count never grows, for example because a load returned nothing, loading stays
            // true and onLoadMore is not called again.
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 20 items, 5 children on screen and the first visible at 13, 20 - 5 = 15 <=
        // 13 + 2, so onLoadMore fires.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
            loading = true;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
