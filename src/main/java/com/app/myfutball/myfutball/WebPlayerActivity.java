/*
 * Loads the URL given in the "video_path" extra in a full-screen WebView with JavaScript and DOM
 * storage on. A progress bar stays up until the first page finishes loading, or is hidden at once
 * when no URL is given. The WebView follows the activity's lifecycle: it is paused, resumed and
 * destroyed from the matching activity callbacks.
 */
package com.app.myfutball.myfutball;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Plays a match highlight video (extra "video_path", a URL) in a WebView.
 */
public class WebPlayerActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the full-screen flag are set before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);

        webView = (WebView) findViewById(R.id.web_player);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the page start media without a tap, so a player that autoplays can begin on its
        // own.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden when a page finishes loading; any later call leaves it hidden.
                mLoadingView.setVisibility(View.GONE);
            }
        });

        String videoPath = getIntent().getStringExtra("video_path");
        if (!TextUtils.isEmpty(videoPath)) {
            webView.loadUrl(videoPath);
        } else {
            // With no URL nothing loads, so onPageFinished never runs and the progress bar has to
            // be hidden here instead.
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
