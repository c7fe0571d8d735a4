// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayerView (not served by
// any registry): a FrameLayout playing a video as YouTube's embed page https://www.youtube.com/embed/<id> in a WebView,
// reporting buffering while the page loads and playing once it has loaded; pause() pauses the page's video.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    private final WebView webView;
    private PlaybackEventListener playbackEventListener;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (playbackEventListener != null) {
                    playbackEventListener.onBuffering(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (playbackEventListener != null) {
                    playbackEventListener.onBuffering(false);
                    // Unlike the real player, which reports actual playback, onPlaying fires here
                    // once the embed page finishes loading, whether or not the video has started.
                    playbackEventListener.onPlaying();
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadVideo(String videoId) {
        webView.loadUrl(EMBED_URL + videoId);
    }

    @Override
    public void pause() {
        webView.evaluateJavascript("document.querySelectorAll('video').forEach(function(v){v.pause();});", null);
        // onPaused is reported at once, without waiting for the script to pause anything.
        if (playbackEventListener != null) {
            playbackEventListener.onPaused();
        }
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener playbackEventListener) {
        this.playbackEventListener = playbackEventListener;
    }
}
