package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f090060;
    }

    public static final class drawable {
        public static final int biz_video_expand = 0x7f02005e;
        public static final int click_video_error_selector = 0x7f020068;
        public static final int click_video_pause_selector = 0x7f020069;
        public static final int click_video_play_selector = 0x7f02006a;
        public static final int enlarge_video = 0x7f0200bc;
        public static final int ic_back_white = 0x7f0200d2;
        public static final int new_pause_video = 0x7f02012d;
        public static final int new_pause_video_press = 0x7f02012e;
        public static final int new_play_error = 0x7f02012f;
        public static final int new_play_error_press = 0x7f020130;
        public static final int new_play_video = 0x7f020131;
        public static final int new_play_video_press = 0x7f020132;
        public static final int seek_progress = 0x7f02015a;
        public static final int seek_thumb = 0x7f02015b;
        public static final int seek_thumb_normal = 0x7f02015c;
        public static final int seek_thumb_press = 0x7f02015d;
        public static final int shrink_video = 0x7f020163;
        public static final int title_gradient_bg = 0x7f020173;
        public static final int video_loading = 0x7f020177;
        public static final int video_loading_icon = 0x7f020178;
        public static final int video_progress = 0x7f020179;
    }

    public static final class id {
        public static final int start = 0x7f10000f;
        public static final int thumb = 0x7f1002c7;
        public static final int loading = 0x7f10004f;
        public static final int title = 0x7f100072;
        public static final int cover = 0x7f1002c6;
        public static final int fullscreen = 0x7f1002cc;
        public static final int title_container = 0x7f1002ce;
        public static final int back = 0x7f1002b2;
        public static final int bottom_control = 0x7f1002c8;
        public static final int current = 0x7f1002c9;
        public static final int progress = 0x7f1002ca;
        public static final int total = 0x7f1002cb;
        public static final int bottom_progressbar = 0x7f1002cd;
        public static final int parentview = 0x7f1002c5;
        public static final int jcvideoplayer = 0x7f1000ae;
    }

    public static final class layout {
        public static final int activity_fullscreen = 0x7f040021;
        public static final int video_control_view = 0x7f0400da;
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 0x7f0a0059;
        public static final int media_controller_view_height = 0x7f0a00d2;
    }

    public static final class color {
        public static final int default_bg = 0x7f0e00d8;
        public static final int white_fafaf8 = 0x7f0e029d;
        public static final int biz_audio_progress_bg = 0x7f0e009a;
        public static final int biz_audio_progress_first = 0x7f0e009b;
        public static final int biz_audio_progress_second = 0x7f0e009c;
        public static final int black_a10_color = 0x7f0e00a1;
    }
}
