package com.ihsanbal.wiv;

public final class R {
    public static final class attr {
        public static final int aspect_ratio = 0x7f0100c8;
        public static final int background_color = 0x7f010165;
        public static final int corner_radii = 0x7f010164;
        public static final int dimension_to_adjust = 0x7f0100c9;
        public static final int divider_size = 0x7f010162;
        public static final int place_holder = 0x7f010163;
    }

    public static final class drawable {
        public static final int ic_place_holder = 0x7f0200d8;
    }

    public static final class string {
        public static final int app_name = 0x7f090060;
    }

    public static final class id {
        public static final int width = 0x7f100027;
        public static final int height = 0x7f100026;
    }

    public static final class styleable {
        public static final int[] AspectRatioLayout = {
                0x7f0100c8, 0x7f0100c9
        };
        /**
         * <p>Attributes that can be used with a MediaView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MediaView_divider_size com.ihsanbal.wiv:divider_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #MediaView_place_holder com.ihsanbal.wiv:place_holder}</code></td><td></td></tr>
         * <tr><td><code>{@link #MediaView_corner_radii com.ihsanbal.wiv:corner_radii}</code></td><td></td></tr>
         * <tr><td><code>{@link #MediaView_background_color com.ihsanbal.wiv:background_color}</code></td><td></td></tr>
         * </table>
         * @see #MediaView_background_color
         * @see #MediaView_corner_radii
         * @see #MediaView_divider_size
         * @see #MediaView_place_holder
         */
        public static final int[] MediaView = {
                0x7f010162, 0x7f010163, 0x7f010164, 0x7f010165
        };
        /**
         * <p>This symbol is the offset where the {@link com.ihsanbal.wiv.R.attr#dimension_to_adjust}
         * attribute's value can be found in the {@link #AspectRatioLayout} array.
         * 
         * @attr ref com.ihsanbal.wiv.R.styleable#AspectRatioLayout_dimension_to_adjust
         * @see #AspectRatioLayout
         */
        public static final int AspectRatioLayout_dimension_to_adjust = 1;

        /**
         * <p>This symbol is the offset where the {@link com.ihsanbal.wiv.R.attr#aspect_ratio}
         * attribute's value can be found in the {@link #AspectRatioLayout} array.
         * 
         * @attr ref com.ihsanbal.wiv.R.styleable#AspectRatioLayout_aspect_ratio
         * @see #AspectRatioLayout
         */
        public static final int AspectRatioLayout_aspect_ratio = 0;
        public static final int MediaView_background_color = 3;
        public static final int MediaView_corner_radii = 2;
        /**
         * <p>This symbol is the offset where the {@link com.ihsanbal.wiv.R.attr#divider_size}
         * attribute's value can be found in the {@link #MediaView} array.
         * 
         * @attr ref com.ihsanbal.wiv.R.styleable#MediaView_divider_size
         * @see #MediaView
         */
        public static final int MediaView_divider_size = 0;

        /**
         * <p>This symbol is the offset where the {@link com.ihsanbal.wiv.R.attr#place_holder}
         * attribute's value can be found in the {@link #MediaView} array.
         * 
         * @attr ref com.ihsanbal.wiv.R.styleable#MediaView_place_holder
         * @see #MediaView
         */
        public static final int MediaView_place_holder = 1;
    }
}
