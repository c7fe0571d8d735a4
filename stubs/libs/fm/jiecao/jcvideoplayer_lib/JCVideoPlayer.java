// Stand-in for JieCao's fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (its served release has another API):
// a thumbnail with a title and a play button; a tap plays the URL in Android's own VideoView.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {

    private static JCVideoPlayer currentPlayer;

    public ImageView ivThumb;
    private VideoView videoView;
    private TextView titleView;
    private TextView startView;
    private String url;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(16, 16, 16, 16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startView = new TextView(context);
        startView.setText("\u25B6");
        startView.setTextColor(Color.WHITE);
        startView.setTextSize(48);
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        };
        ivThumb.setOnClickListener(play);
        startView.setOnClickListener(play);
    }

    public void setUp(String url, String title) {
        release();
        this.url = url;
        titleView.setText(title);
    }

    private void play() {
        if (url == null) {
            return;
        }
        releaseAllVideos();
        currentPlayer = this;
        ivThumb.setVisibility(GONE);
        startView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void release() {
        videoView.stopPlayback();
        ivThumb.setVisibility(VISIBLE);
        startView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        if (currentPlayer == this) {
            currentPlayer = null;
        }
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }
}
