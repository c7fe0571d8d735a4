package com.mikhaellopez.hfrecyclerview;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f01018d;
        public static final int reverseLayout = 0x7f01018f;
        public static final int spanCount = 0x7f01018e;
        public static final int stackFromEnd = 0x7f010190;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00af;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f100005;
    }

    /**
     * <p>Attributes that can be used with a RecyclerView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #RecyclerView_android_orientation com.mikhaellopez.hfrecyclerview:android_orientation}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_spanCount com.mikhaellopez.hfrecyclerview:spanCount}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_reverseLayout com.mikhaellopez.hfrecyclerview:reverseLayout}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_stackFromEnd com.mikhaellopez.hfrecyclerview:stackFromEnd}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_layoutManager com.mikhaellopez.hfrecyclerview:layoutManager}</code></td><td></td></tr>
     * </table>
     * @see #RecyclerView_android_orientation
     * @see #RecyclerView_layoutManager
     * @see #RecyclerView_reverseLayout
     * @see #RecyclerView_spanCount
     * @see #RecyclerView_stackFromEnd
     */
    public static final class styleable {
        public static final int RecyclerView_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link com.mikhaellopez.hfrecyclerview.R.attr#layoutManager}
         * attribute's value can be found in the {@link #RecyclerView} array.
         * 
         * @attr ref android.R.styleable#RecyclerView_layoutManager
         * @see #RecyclerView
         */
        public static final int RecyclerView_layoutManager = 2;
        /**
         * <p>This symbol is the offset where the {@link com.mikhaellopez.hfrecyclerview.R.attr#spanCount}
         * attribute's value can be found in the {@link #RecyclerView} array.
         * 
         * 
         * @attr ref android.R.styleable#RecyclerView_spanCount
         * @see #RecyclerView
         */
        public static final int RecyclerView_spanCount = 3;

        /**
         * <p>This symbol is the offset where the {@link com.mikhaellopez.hfrecyclerview.R.attr#reverseLayout}
         * attribute's value can be found in the {@link #RecyclerView} array.
         * 
         * 
         * @attr ref android.R.styleable#RecyclerView_reverseLayout
         * @see #RecyclerView
         */
        public static final int RecyclerView_reverseLayout = 4;
        /**
         * <p>This symbol is the offset where the {@link com.mikhaellopez.hfrecyclerview.R.attr#stackFromEnd}
         * attribute's value can be found in the {@link #RecyclerView} array.
         * 
         * @attr ref android.R.styleable#RecyclerView_stackFromEnd
         * @see #RecyclerView
         */
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, com.mikhaellopez.hfrecyclerview.R.attr.layoutManager, com.mikhaellopez.hfrecyclerview.R.attr.spanCount, com.mikhaellopez.hfrecyclerview.R.attr.reverseLayout, com.mikhaellopez.hfrecyclerview.R.attr.stackFromEnd
        };
    }
}
