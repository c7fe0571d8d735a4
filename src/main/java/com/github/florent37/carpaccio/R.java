package com.github.florent37.carpaccio;

public final class R {
    public static final class attr {
        public static final int onlyForPreview = 0x7f0100e2;
        public static final int packages = 0x7f0100e1;
        public static final int register = 0x7f0100e0;
        public static final int border_color = 0x7f0100e8;
        public static final int border_overlay = 0x7f0100e9;
        public static final int border_width = 0x7f0100e7;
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

    public static final class styleable {
        /**
         * <p>Attributes that can be used with a Carpaccio.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Carpaccio_register com.github.florent37.carpaccio:register}</code></td><td></td></tr>
         * <tr><td><code>{@link #Carpaccio_packages com.github.florent37.carpaccio:packages}</code></td><td></td></tr>
         * <tr><td><code>{@link #Carpaccio_onlyForPreview com.github.florent37.carpaccio:onlyForPreview}</code></td><td></td></tr>
         * </table>
         * @see #Carpaccio_onlyForPreview
         * @see #Carpaccio_packages
         * @see #Carpaccio_register
         */
        public static final int[] Carpaccio = {
                0x7f0100e0, 0x7f0100e1, 0x7f0100e2
        };

        public static final int CircleImageView_border_color = 5;
        public static final int CircleImageView_border_overlay = 6;
        public static final int CircleImageView_border_width = 4;
        /**
         * @attr name android:orientation
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] CircleImageView = {
                0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9
        };

        /**
         * <p>This symbol is the offset where the {@link com.github.florent37.carpaccio.R.attr#onlyForPreview}
         * attribute's value can be found in the {@link #Carpaccio} array.
         * @see #Carpaccio
         */
        public static final int Carpaccio_onlyForPreview = 2;
        /**
         * <p>This symbol is the offset where the {@link com.github.florent37.carpaccio.R.attr#register}
         * attribute's value can be found in the {@link #Carpaccio} array.
         * @see #Carpaccio
         */
        public static final int Carpaccio_register = 0;

        /**
         * <p>This symbol is the offset where the {@link com.github.florent37.carpaccio.R.attr#packages}
         * attribute's value can be found in the {@link #Carpaccio} array.
         * @see #Carpaccio
         */
        public static final int Carpaccio_packages = 1;
        public static final int[] RecyclerView = {
                android.R.attr.orientation, 0x010100f1, com.github.florent37.carpaccio.R.attr.layoutManager,
                com.github.florent37.carpaccio.R.attr.spanCount, com.github.florent37.carpaccio.R.attr.reverseLayout, com.github.florent37.carpaccio.R.attr.stackFromEnd
        };
    }
}
